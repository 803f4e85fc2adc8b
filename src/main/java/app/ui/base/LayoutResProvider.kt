/*
 * Lets an implementer report which layout resource it uses.
 */
package app.ui.base

interface LayoutResProvider {
    fun getLayoutResId(): Int
}
