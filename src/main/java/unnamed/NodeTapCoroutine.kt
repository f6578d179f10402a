/*
 * Drives press feedback and a scroll animation. invoke always builds a new instance through
 * create, so each run starts at label 0. Variant 0 decides whether a press on a clickable node
 * waits for the tap delay: it searches ancestor modifier nodes for an active scroll container and,
 * failing that, Android parent views that delay child pressed state. It then emits a PressEvent
 * and stores it on the node. Variant 1 animates along the scroll axis. Variant 2 cancels any
 * stored press before emitting and storing a new one.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.animation.core.spring

/**
 * Suspend block with three modes selected by [variant]: a delayed press on a clickable node,
 * a scroll animation, and replacing a stored press with a new one.
 */
class NodeTapCoroutine(
    @JvmField val primary: Any?,
    @JvmField val packedValue: Long,
    @JvmField val secondary: Any?,
    completion: CoroutineFrame?,
    @JvmField val variant: Int,
) : SuspendBlock(2, completion), Callable2 {
    /**
     * 0 at start; 1 while waiting on the delay, the animation or the cancel emission; 2 while
     * waiting on the press emission.
     */
    @JvmField var label = 0
    /**
     * Holds the scroll session in variant 1. In variants 0 and 2 it keeps the pending press, or
     * the press-state holder, across a suspension.
     */
    @JvmField var saved: Any? = null

    override fun invoke(first: Any?, second: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        when (variant) {
            0 -> {
                val scope = first as TaskScope?
                return (create(second as CoroutineFrame?, scope) as NodeTapCoroutine).invokeSuspend(unit)
            }
            1 -> {
                val session = first as ScrollSession?
                return (create(second as CoroutineFrame?, session) as NodeTapCoroutine).invokeSuspend(unit)
            }
            else -> {
                val scope = first as TaskScope?
                return (create(second as CoroutineFrame?, scope) as NodeTapCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * primary and secondary are re-cast per variant; only variant 1 keeps create's value, as the
     * session.
     */
    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        val variant = this.variant
        val secondary = this.secondary
        val primary = this.primary
        when (variant) {
            0 -> {
                val clickable = primary as ClickableNode?
                val sink = secondary as InteractionSink?
                return NodeTapCoroutine(clickable, packedValue, sink, completion, 0)
            }
            1 -> {
                val scrollLogic = primary as ScrollLogic?
                val ref = secondary as FloatHolder?
                val coroutine = NodeTapCoroutine(scrollLogic, packedValue, ref, completion, 1)
                coroutine.saved = value
                return coroutine
            }
            else -> {
                val pressState = primary as StateHolder?
                val sink = secondary as InteractionSink?
                return NodeTapCoroutine(pressState, packedValue, sink, completion, 2)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val packedValue = this.packedValue
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val primary = this.primary
        val secondary = this.secondary
        when (variant) {
            0 -> {
                val clickable = primary as ClickableNode
                val label = this.label
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val node = clickable.node
                    // Walking ancestors needs an attached node; otherwise the run fails and
                    // returns null.
                    if (!node.isAttached) {
                        StateErrors.fail("visitAncestors called on an unattached node")
                        return null
                    }
                    var ancestor: ModifierNode? = node.parent
                    var layoutNode: LayoutTreeNode? = NodeUtils.requireLayoutNode(clickable)
                    // Becomes 1 once an enabled scroll container is found among the ancestors.
                    var inScrollContainer = 0
                    ancestors@ while (layoutNode != null) {
                        // Layout nodes whose aggregate kind set lacks the traversable bit are
                        // skipped without visiting their modifier nodes.
                        if (((layoutNode.nodes.head as ModifierNode).aggregateKindSet and ScrollContainerNode.TRAVERSABLE) != 0) {
                            while (ancestor != null) {
                                if ((ancestor.kindSet and ScrollContainerNode.TRAVERSABLE) != 0) {
                                    var current: ModifierNode? = ancestor
                                    var stack: NodeVector? = null
                                    nodes@ while (current != null) {
                                        if (current is TraversableNode) {
                                            val key = current.traverseKey()
                                            val keepSearching: Int
                                            if (ScrollContainerNode.TRAVERSE_KEY !== key) {
                                                keepSearching = 1
                                            } else {
                                                // Only an active container counts. Once one is
                                                // found, inScrollContainer becomes 1, keepSearching
                                                // becomes 0 (1 xor 1) and the whole walk stops. An
                                                // inactive one leaves both values unchanged, so the
                                                // search goes on.
                                                if (inScrollContainer == 0 && !(current as ScrollContainerNode).active) {
                                                    inScrollContainer = 0
                                                } else {
                                                    inScrollContainer = 1
                                                }
                                                keepSearching = inScrollContainer xor 1
                                            }
                                            if (keepSearching == 0) {
                                                break@ancestors
                                            }
                                        } else if ((current.kindSet and ScrollContainerNode.TRAVERSABLE) != 0 && current is DelegatingNode) {
                                            // Traversable delegates are gathered. The first one
                                            // becomes current. From the second on, the held node
                                            // and each further delegate go on a stack, created on
                                            // demand with room for 16.
                                            var delegate = current.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and ScrollContainerNode.TRAVERSABLE) != 0) {
                                                    if (++count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (current != null) {
                                                            stack.add(current)
                                                            current = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            // With exactly one match the loop goes straight to it;
                                            // otherwise the next node is popped from the stack.
                                            if (count == 1) {
                                                continue@nodes
                                            }
                                        }
                                        current = NodeUtils.popNode(stack)
                                    }
                                }
                                ancestor = ancestor.parent
                            }
                        }
                        // Moves to the parent layout node and restarts from the tail of its node
                        // chain; with no parent or no chain the walk ends.
                        layoutNode = layoutNode.parentNode()
                        if (layoutNode != null) {
                            val nodes = layoutNode.nodes
                            if (nodes != null) {
                                ancestor = nodes.tail as TailNode
                                continue@ancestors
                            }
                        }
                        ancestor = null
                    }
                    // Outside scroll containers the press is only delayed when a parent view asks for it.
                    var waitForTap = true
                    if (inScrollContainer == 0) {
                        var parent = ViewLookup.requireView(clickable).parent
                        while (true) {
                            // A parent that is null or not a ViewGroup means no ancestor view
                            // asked for a delay.
                            if (parent == null || parent !is ViewGroup) {
                                waitForTap = false
                                break
                            }
                            val group = parent
                            if (group.shouldDelayChildPressedState()) {
                                break
                            }
                            parent = group.parent
                        }
                    }
                    // Example: inside an active scroll container, or under a ViewGroup whose
                    // shouldDelayChildPressedState is true, the press first waits
                    // ClickTimings.tapIndicationDelay.
                    if (waitForTap) {
                        val tapDelay = ClickTimings.tapIndicationDelay
                        this.label = 1
                        if (Delays.delay(tapDelay, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1) {
                        if (label == 2) {
                            val pending = this.saved as PressEvent?
                            ResultChecks.throwOnFailure(result)
                            clickable.pressInteraction = pending
                            return unit
                        }
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                val press = PressEvent(packedValue)
                val sink = secondary as InteractionSink
                // The press is saved and the label set before emit so that the label-2 resume can
                // still store it on the node.
                this.saved = press
                this.label = 2
                if (sink.emit(press, this) === suspended) {
                    return suspended
                }
                clickable.pressInteraction = press
                return unit
            }
            1 -> {
                val scrollLogic = primary as ScrollLogic
                val label = this.label
                var outcome: Any? = unit
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val session = this.saved as ScrollSession?
                    val target = scrollLogic.velocityAlongAxis(packedValue)
                    val step = DecayStepCallback(secondary as FloatHolder?, scrollLogic, session, 4)
                    this.label = 1
                    // spring() is the Compose default spring spec; the step callback gets the
                    // float holder, the scroll logic and the session.
                    if (Animations.animateFloat(0.0f, target, 0.0f, spring(), step, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val sink = secondary as InteractionSink?
                val pressState = primary as StateHolder
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            val pending = this.saved as PressEvent?
                            ResultChecks.throwOnFailure(result)
                            pressState.value = pending
                            return unit
                        }
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After the cancel emission resumes, saved holds the press-state holder, which
                    // is cleared here.
                    val holder = this.saved as StateHolder
                    ResultChecks.throwOnFailure(result)
                    holder.value = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A press already stored is cancelled first; with no sink the cancel is not
                    // emitted, but the state is still cleared.
                    val current = pressState.value as PressEvent?
                    if (current != null) {
                        val cancel = PressCancelEvent(current)
                        if (sink != null) {
                            this.saved = pressState
                            this.label = 1
                            if (sink.emit(cancel, this) === suspended) {
                                return suspended
                            }
                        }
                        pressState.value = null
                    }
                }
                val press = PressEvent(packedValue)
                // With no sink the new press is stored without any emission.
                if (sink != null) {
                    this.saved = press
                    this.label = 2
                    if (sink.emit(press, this) === suspended) {
                        return suspended
                    }
                }
                pressState.value = press
                return unit
            }
        }
    }
}
