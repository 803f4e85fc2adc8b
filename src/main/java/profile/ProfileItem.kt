package profile

/**
 * A screen that shows one item of the member's profile (a membership), as its injector names it.
 */
interface ProfileItem
