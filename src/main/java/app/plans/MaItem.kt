package app.plans

import plan.PlanStateCallback

/**
 * The state callback of a membership screen: the fragment itself (see PlanFragmentModule).
 */
interface MaItem : PlanStateCallback
