/*
 * Declares an empty class with no fields, arguments or methods.
 */
package zalnorel.bkkbn.go.id.db.converter

class EmptyHolder() {
}
