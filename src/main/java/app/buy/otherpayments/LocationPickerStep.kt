package app.buy.otherpayments

/** Whether the buy page asks for a location when it opens. */
enum class LocationPickerStep {
    /** The page has its location; no picker opens. */
    NONE,

    /** The member has no home location yet: the picker opens and must be answered. */
    REQUIRED
}
