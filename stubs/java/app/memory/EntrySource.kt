// app.memory.EntrySource: an unidentified library's marker interface (renamed), as MemoryStore implements it.
package app.memory

interface EntrySource
