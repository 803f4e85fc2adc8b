package app.screen

/** Marks an activity, fragment or dialog that is one screen of the app. */
interface Screen
