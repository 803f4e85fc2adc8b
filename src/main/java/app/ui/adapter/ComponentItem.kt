package app.ui.adapter

/**
 * One row of a list shown by an AddonsAdapter. The row's class names its layout through
 * [LayoutComponent], and the two comparisons drive the list updates.
 */
interface ComponentItem {

    /** Identifies the row within its list. */
    val id: String

    /**
     * True when [otherComponent] stands for the same row, so an update moves or rebinds it instead
     * of replacing it. By default: the same class and the same [id].
     */
    fun isSameComponent(otherComponent: Any): Boolean {
        return otherComponent is ComponentItem &&
                otherComponent.javaClass == javaClass &&
                otherComponent.id == id
    }

    /**
     * True when [otherComponent] shows the same content, so the row needs no rebind. By default:
     * equality.
     */
    fun isSameContent(otherComponent: Any): Boolean {
        return this == otherComponent
    }
}
