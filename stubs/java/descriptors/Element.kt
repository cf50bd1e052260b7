// descriptors.Element: kotlin-reflect descriptor model type (renamed); the descriptors interfaces use it as a type only.
package descriptors

interface Element
