/*
 * Base for one axis of a widget's layout: a size node (startAnchor) and two position nodes
 * (leftAnchor, rightAnchor) in a dependency graph. Static helpers find the node that a widget
 * anchor's target maps to and add edges, with targets recorded on the dependent node and the
 * dependent added to each target. resolveDimension works out the size from the match-constraint
 * mode once both bounding nodes are resolved, then places the two edges using the widget's bias.
 * Subclasses supply apply, commit, clear and isResolvable.
 */
package unnamed;

public abstract class ConstraintWidgetState implements NodeDependency {
    /**
     * Used when dimensionBehavior is MATCH_CONSTRAINT: 0 fills the space between anchors, 1 wraps
     * but stays within that space, 2 takes a percent of the parent and 3 follows the dimension
     * ratio.
     */
    public int matchConstraintMode;
    public SolverGroup solver;
    public LayoutWidget.DimensionBehaviour dimensionBehavior;
    /**
     * Holds this run's size; getResolvedSize and resolveDimension read it, and other runs read it
     * for ratio and percent sizing.
     */
    public DimensionNode startAnchor = new DimensionNode(this);
    public int visibilityCount = 0;
    public boolean hasBounds = false;
    /**
     * Start and end positions on this axis, set at the end of resolveDimension.
     */
    public ResolutionNode leftAnchor = new ResolutionNode(this);
    public ResolutionNode rightAnchor = new ResolutionNode(this);
    public int resolution = 1;
    public LayoutWidget parentWidget;

    public ConstraintWidgetState(LayoutWidget constraintWidget) {
        this.parentWidget = constraintWidget;
    }

    /**
     * Fixed-margin edge: node records the target and margin, and the target lists node as a
     * dependent so it can reach it.
     */
    public static void connectAnchors(ResolutionNode node, ResolutionNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependents.add(node);
    }

    /**
     * Maps the connected anchor's type ordinal to a node of its owner: 1 and 3 give the horizontal
     * run's start and end, 2 and 4 the vertical run's, and 5 the vertical baseline. The result is
     * null when the anchor is unconnected or of any other type.
     */
    public static ResolutionNode getTargetAnchor(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        switch (target.type.ordinal()) {
            case 1:
                return owner.horizontalRun.leftAnchor;
            case 2:
                return owner.verticalRun.leftAnchor;
            case 3:
                return owner.horizontalRun.rightAnchor;
            case 4:
                return owner.verticalRun.rightAnchor;
            case 5:
                return owner.verticalRun.baselineNode;
            default:
                return null;
        }
    }

    /**
     * Unlike getTargetAnchor, the axis comes from orientation (0 horizontal) and not from the
     * type: ordinals 1 or 2 give the start node, 3 or 4 the end, anything else null.
     */
    public static ResolutionNode getTargetDimension(WidgetAnchor anchor, int orientation) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;

        // Pick the horizontal or vertical state of the target's owner
        ConstraintWidgetState run = orientation == 0 ? owner.horizontalRun : owner.verticalRun;

        switch (target.type.ordinal()) {
            case 1:
            case 2:
                return run.leftAnchor;
            case 3:
            case 4:
                return run.rightAnchor;
        }
        return null;
    }

    /**
     * Edge whose margin is factor times a size: node lists both target and this run's size node as
     * targets, while target and the given dimension node each list node as a dependent.
     */
    public final void linkAnchors(ResolutionNode node, ResolutionNode target, int factor, DimensionNode dimension) {
        node.targets.add(target);
        node.targets.add(this.startAnchor);
        node.marginFactor = factor;
        node.marginDimension = dimension;
        target.dependents.add(node);
        dimension.dependents.add(node);
    }

    /**
     * Raises the value to the widget's minimum and, when the maximum is positive, caps it there;
     * e.g. min 50 and max 200 turn 30 into 50, 300 into 200 and leave 120. A maximum of 0 or less
     * means no cap.
     */
    public final int clampDimension(int dimension, int orientation) {
        int max;
        if (orientation == 0) {
            LayoutWidget widget = this.parentWidget;
            int maxWidth = widget.maxWidth;
            max = Math.max(widget.minWidth, dimension);
            if (maxWidth > 0) {
                max = Math.min(maxWidth, max);
            }
            if (max == dimension) {
                return dimension;
            }
        } else {
            LayoutWidget widget = this.parentWidget;
            int maxHeight = widget.maxHeight;
            max = Math.max(widget.minHeight, dimension);
            if (maxHeight > 0) {
                max = Math.min(maxHeight, max);
            }
            if (max == dimension) {
                return dimension;
            }
        }
        return max;
    }

    /**
     * 0 until the size node is resolved.
     */
    public long getResolvedSize() {
        DimensionNode dimension = this.startAnchor;
        if (dimension.resolved) {
            return dimension.value;
        }
        return 0;
    }

    public final void resolveDimension(WidgetAnchor start, WidgetAnchor end, int orientation) {
        ResolutionNode startTarget = getTargetAnchor(start);
        ResolutionNode endTarget = getTargetAnchor(end);
        // Both anchors must be connected, since an unconnected one yields a null node; nothing
        // happens until both nodes are resolved.
        if (startTarget.resolved && endTarget.resolved) {
            int startPos = startTarget.value + start.getMargin();
            int endPos = endTarget.value - end.getMargin();
            // Room between the anchors after margins, e.g. targets at 0 and 400 with margins 10
            // and 20 give 10 to 380, a distance of 370.
            int distance = endPos - startPos;
            if (!this.startAnchor.resolved && this.dimensionBehavior == LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                int mode = this.matchConstraintMode;
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode != 2) {
                            if (mode == 3) {
                                LayoutWidget constraintWidget = this.parentWidget;
                                ConstraintWidgetState horizontal = constraintWidget.horizontalRun;
                                ConstraintWidgetState vertical = constraintWidget.verticalRun;
                                LayoutWidget.DimensionBehaviour matchConstraint = LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                                // Ratio mode runs only when the two axes are not both
                                // ratio-driven; it takes the resolved size of the other axis and
                                // divides it by the ratio for orientation 1 or multiplies for 0,
                                // rounding half up, e.g. ratio 2 and height 100 give width 200.
                                if (horizontal.dimensionBehavior != matchConstraint || horizontal.matchConstraintMode != 3
                                        || vertical.dimensionBehavior != matchConstraint || vertical.matchConstraintMode != 3) {
                                    ResolutionNode otherDimension = (orientation == 0 ? vertical : horizontal).startAnchor;
                                    if (otherDimension.resolved) {
                                        float ratio = constraintWidget.dimensionRatio;
                                        this.startAnchor.resolve(orientation == 1
                                                ? (int) (otherDimension.value / ratio + 0.5f)
                                                : (int) (ratio * otherDimension.value + 0.5f));
                                    }
                                }
                            }
                        } else {
                            // Percent mode: the parent's resolved size on this axis times
                            // percentWidth or percentHeight, rounded and clamped, e.g. 400 times
                            // 0.25 gives 100; with no parent or an unresolved parent size it stays
                            // unresolved.
                            LayoutWidget constraintWidget = this.parentWidget;
                            LayoutWidget parent = constraintWidget.parent;
                            if (parent != null) {
                                ResolutionNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).startAnchor;
                                if (parentDimension.resolved) {
                                    float percent = orientation == 0 ? constraintWidget.percentWidth : constraintWidget.percentHeight;
                                    this.startAnchor.resolve(clampDimension((int) (parentDimension.value * percent + 0.5f), orientation));
                                }
                            }
                        }
                    } else {
                        // Wrap mode: the wrap size clamped to min and max, but never more than
                        // distance.
                        int clamped = clampDimension(this.startAnchor.wrapValue, orientation);
                        this.startAnchor.resolve(Math.min(clamped, distance));
                    }
                } else {
                    // Mode 0: the whole distance, clamped to min and max.
                    this.startAnchor.resolve(clampDimension(distance, orientation));
                }
            }
            // Without a size the edges cannot be placed and are left unresolved.
            if (!this.startAnchor.resolved) {
                return;
            }
            int size = this.startAnchor.value;
            // Exact fit: the edges sit at the positions after margins and bias plays no part.
            if (size == distance) {
                this.leftAnchor.resolve(startPos);
                this.rightAnchor.resolve(endPos);
                return;
            }
            float bias = orientation == 0 ? this.parentWidget.horizontalBias : this.parentWidget.verticalBias;
            // When both anchors target the same node, margins are dropped and the widget is
            // centred on it with bias 0.5.
            if (startTarget == endTarget) {
                startPos = startTarget.value;
                endPos = endTarget.value;
                bias = 0.5f;
            }
            // Leftover space is split by bias, e.g. startPos 10, endPos 380, size 100 and bias 0.5
            // give 270 free, left 145 and right 245.
            int freeSpace = endPos - startPos - size;
            this.leftAnchor.resolve((int) (freeSpace * bias + (startPos + 0.5f)));
            this.rightAnchor.resolve(this.leftAnchor.value + this.startAnchor.value);
        }
    }

    /**
     * Does nothing here; subclasses may override it to react when a dependency changes.
     */
    @Override
    public void update(NodeDependency dependency) {
    }

    public abstract void apply();

    public abstract void commit();

    public abstract void clear();

    public abstract boolean isResolvable();
}
