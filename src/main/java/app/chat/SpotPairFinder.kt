/*
 * Finds the two spots closest together by divide and conquer: findClosestPair halves the x-sorted
 * list, splits the y-sorted list at the same dividing x, recurses on both halves, then searches a
 * strip around the dividing line for a closer pair that crosses it. Lists of three or fewer are
 * checked pair by pair.
 */
package app.chat

import com.caldano.gritty.repository.models.Spot
import kotlin.math.abs
import kotlin.math.hypot
import logging.Logger

private fun findClosestPairBruteForce(spots: List<Spot>): Pair<Float, Pair<Spot, Spot>> {
    Logger.instance.trace()
    val n = spots.size
    // An empty or single-spot list can't form a pair and throws, including when such a list is
    // passed straight to findClosestPair.
    if (n < 2) {
        throw IllegalArgumentException("ex_two_points")
    }
    var closestPair: Pair<Spot, Spot> = Pair(spots[0], spots[1])
    var minDist = distance(spots[0], spots[1])
    for (i in 0 until n - 1) {
        for (j in i + 1 until n) {
            val dist = distance(spots[i], spots[j])
            if (dist < minDist) {
                minDist = dist
                closestPair = Pair(spots[i], spots[j])
            }
        }
    }
    Logger.instance.debug { "Pair($minDist to Pari(${closestPair.first}, ${closestPair.second}))" }
    return Pair(minDist, Pair(closestPair.first, closestPair.second))
}

// Closest pair of spots by divide and conquer over the x-sorted and y-sorted lists.
fun findClosestPair(
    spotsXSorted: List<Spot>,
    spotsYSorted: List<Spot>
): Pair<Float, Pair<Spot, Spot>> {
    Logger.instance.trace()
    val n = spotsXSorted.size

    if (n <= 3) {
        return findClosestPairBruteForce(spotsXSorted)
    }

    // For 7 spots, mid is 3: the left half holds indices 0 to 2, the right half 3 to 6, and xM is
    // the x of index 2.
    val mid = n / 2
    val xL = spotsXSorted.take(mid)
    val xR = spotsXSorted.drop(mid)
    val xM = spotsXSorted[mid - 1].xPosition

    val yL = spotsYSorted.filter {
        Logger.instance.debug { "filter: yL Spot=$it" }
        it.xPosition <= xM
    }
    val yR = spotsYSorted.filter {
        Logger.instance.debug { "filter: yR Spot=$it" }
        it.xPosition > xM
    }

    val (dLminL2, pairL) = findClosestPair(xL, yL)
    val (dR, pairR) = findClosestPair(xR, yR)
    var delta = if (dLminL2 < dR) dLminL2 else dR
    var deltaPair = if (dLminL2 < dR) pairL else pairR

    val strip = spotsYSorted.filter {
        Logger.instance.debug { "filter: yS Spot=$it" }
        abs(xM - it.xPosition) < delta
    }

    val sizeStrip = strip.size
    var minDist = delta
    var minPair = deltaPair
    // The strip keeps the y order of spotsYSorted, so the inner loop stops at the first spot whose
    // y gap reaches delta, since farther spots can't be closer.
    for (i in 0 until sizeStrip - 1) {
        var j = i + 1
        while (j < sizeStrip && (strip[j].yPosition - strip[i].yPosition) < delta) {
            val dist = distance(strip[j], strip[i])
            if (dist < minDist) {
                minDist = dist
                minPair = Pair(strip[j], strip[i])
            }
            j += 1
        }
    }

    Logger.instance.debug { "Pair($minDist to $minPair)" }
    return Pair(minDist, minPair)
}

private fun distance(p1: Spot, p2: Spot): Float {
    Logger.instance.trace()
    // Euclidean distance in double, narrowed to float; spots at (0,0) and (3,4) give 5.0.
    return hypot(
        (p1.xPosition - p2.xPosition).toDouble(),
        (p1.yPosition - p2.yPosition).toDouble()
    ).toFloat()
}
