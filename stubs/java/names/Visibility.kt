// names.Visibility: kotlin-reflect descriptor model type (renamed); the descriptors interfaces use it as a type only.
package names

interface Visibility
