package unnamed

import java.io.Serializable
import java.util.ArrayList

/**
 * Collector shared by several flow operators; [mode] selects what happens to each emitted value.
 */
class FlowPipeline : p20 {
    val mode: Int
    val state: Any?
    val target: Any?
    val action: Any?

    constructor(downstream: p20, context: rr) {
        // This constructor always uses mode 3, which sends every value to the else branch.
        mode = 3
        state = context
        target = gp2.c(context)
        action = e(downstream, null, 26)
    }

    override suspend fun i(value: Any?) {
        when (mode) {
            0 -> {
                // Cancels and awaits the job started for the previous value before launching a new one
                val jobHolder = state as p71
                val previous = jobHolder.d as bc0?
                if (previous != null) {
                    previous.a(c3())
                    previous.v()
                }
                val scope = target as `as`
                // The launched job is stored so the next value can cancel it.
                jobHolder.d = my2.b(scope, null, g3(action as i50, value, scope, null, 0), 1)
            }
            1 -> {
                // Keeps the list of active interactions and reacts to the most recent one
                val interaction = value as bb0
                val interactions = state as ArrayList<Any?>
                when (interaction) {
                    is a80 -> interactions.add(interaction)
                    is b80 -> interactions.remove(interaction.a)
                    is a30 -> interactions.add(interaction)
                    is b30 -> interactions.remove(interaction.a)
                    is b51 -> interactions.add(interaction)
                    is c51 -> interactions.remove(interaction.a)
                    is a51 -> interactions.remove(interaction.a)
                }
                val latest = uk.u(interactions) as bb0?
                my2.b(target as `as`, null, e(action as j20, latest, null, 17), 3)
            }
            2 -> {
                // Skips values while the predicate holds, then forwards every value
                val passed = state as l71
                // Once set, the flag is never cleared here, so every later value is forwarded
                // without testing.
                if (passed.d) {
                    (target as p20).i(value)
                    return
                }
                // The first value that fails the predicate is forwarded and sets the flag.
                if (!((action as c71).e(value) as Boolean)) {
                    passed.d = true
                    (target as p20).i(value)
                }
            }
            else -> zz2.a(state as rr, value, target, action as e)
        }
    }

    /**
     * Modes 0, 1 and 2 select their branches in i, and any other value falls through to the else
     * branch.
     */
    constructor(state: Serializable, target: Any?, action: Any?, mode: Int) {
        this.mode = mode
        this.state = state
        this.target = target
        this.action = action
    }
}
