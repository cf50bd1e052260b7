/*
 * Joins annotated-declaration and named-element contracts into one container type.
 */
package descriptors

interface DeclarationContainer : AnnotatedDeclaration, NamedElement
