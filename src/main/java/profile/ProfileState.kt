package profile

/**
 * A profile screen as its injector names it (see app.profile.ProfileState).
 */
abstract class ProfileState : app.profile.ProfileState()
