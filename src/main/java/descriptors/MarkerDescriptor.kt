/*
 * Annotated declaration that adds no members of its own.
 */
package descriptors

interface MarkerDescriptor : AnnotatedDeclaration
