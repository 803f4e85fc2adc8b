package plan

import app.plans.MaState

/**
 * A membership (plan) screen as its factories name it; MembershipDetailFragment is the one there is.
 */
abstract class PlanState : MaState()
