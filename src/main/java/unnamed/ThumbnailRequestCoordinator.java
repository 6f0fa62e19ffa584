/*
 * Drives a full request and a thumbnail request as one LoadRequest, and is also the coordinator
 * that both of them report back to. begin starts only the full request. When the full request
 * succeeds, the thumbnail request starts, and only the thumbnail's success is passed up to the
 * parent. Each status holds an int code: begin sets 1, pause moves 1 to 2, clear sets 3, failure
 * sets 4 and success sets 5. After construction, status changes happen under requestLock, which
 * the caller supplies. Both request fields must be assigned before any other method is called.
 */
package unnamed;

public final class ThumbnailRequestCoordinator
        implements LoadRequestCoordinator, LoadRequest {
    
    public final LoadRequestCoordinator parentCoordinator;
    public final Object requestLock;
    public volatile LoadRequest thumbRequest;
    public volatile LoadRequest fullRequest;
    public int fullStatus;
    public int thumbStatus;
    
    public ThumbnailRequestCoordinator(
            Object requestLock,
            LoadRequestCoordinator parentCoordinator) {
        // Both statuses start at 3, so isCleared is true and isRunning is false until begin.
        thumbStatus = fullStatus = 3;
        this.requestLock = requestLock;
        this.parentCoordinator = parentCoordinator;
    }
    
    @Override
    public final boolean isAnyResourceSet() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            return fullRequest.isAnyResourceSet()
                    || thumbRequest.isAnyResourceSet();
        }
    }
    
    @Override
    public final boolean isEquivalentTo(LoadRequest request) {
        boolean equals = false;
        // Runs without requestLock; true only for another coordinator whose full and thumbnail
        // requests are each equivalent to this one's.
        if (request instanceof ThumbnailRequestCoordinator) {
            ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) request;
            equals = fullRequest.isEquivalentTo(other.fullRequest)
                    && thumbRequest.isEquivalentTo(other.thumbRequest);
        }
        return equals;
    }
    
    @Override
    public final void onRequestSuccess(LoadRequest request) {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            // Any request other than thumbRequest counts as the full one: it is marked 5, and the
            // thumbnail begins unless it is already at 1, with no word to the parent yet.
            if (!request.equals(thumbRequest)) {
                fullStatus = 5;
                if (thumbStatus != 1) {
                    thumbStatus = 1;
                    thumbRequest.begin();
                }
                return;
            }
            thumbStatus = 5;
            LoadRequestCoordinator parent = parentCoordinator;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
        }
    }
    
    @Override
    public final void clear() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            this.fullStatus = 3;
            // The full request is always cleared; a thumbnail already at 3 is left alone.
            this.fullRequest.clear();
            if (this.thumbStatus != 3) {
                this.thumbStatus = 3;
                this.thumbRequest.clear();
            }
        }
    }
    
    @Override
    public final void onRequestFailed(LoadRequest request) {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            if (request.equals(fullRequest)) {
                fullStatus = 4;
            } else {
                if (request.equals(thumbRequest)) {
                    thumbStatus = 4;
                }
            }
            // A request that is neither child changes no status but is still reported to the
            // parent as this coordinator's failure.
            LoadRequestCoordinator parent = parentCoordinator;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }
    
    @Override
    public final boolean canNotifyCleared(LoadRequest request) {
        Object requestLock = this.requestLock;
        boolean fCatch = false;
        synchronized (requestLock) {
            boolean parentOk = (parentCoordinator == null || parentCoordinator.canNotifyCleared(this));
            if (parentOk) {
                // Only the full request may notify that it was cleared, and only if the parent,
                // when present, allows it.
                if (request.equals(this.fullRequest)) {
                    fCatch = true;
                }
            }
        }
        return fCatch;
    }
    
    @Override
    public final boolean canSetImage(LoadRequest request) {
        Object requestLock = this.requestLock;
        boolean fCatch = false;
        synchronized (requestLock) {
            boolean parentOk = (parentCoordinator == null || parentCoordinator.canSetImage(this));
            if (parentOk) {
                boolean fCatchNew = false;
                // Until the full request reaches 5, only it may set its image; after that only the
                // thumbnail may, once it is at 4 or 5. For example, fullStatus 5 and thumbStatus 1
                // means the thumbnail is refused.
                if (fullStatus != 5) {
                    fCatchNew = request.equals(fullRequest);
                } else {
                    if (request.equals(thumbRequest)) {
                        fCatchNew = thumbStatus == 4 || thumbStatus == 5;
                    }
                }
                if (fCatchNew) {
                    fCatch = true;
                }
            }
        }
        return fCatch;
    }
    
    @Override
    public final boolean canNotifyStatusChanged(LoadRequest request) {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
        }
    }
    
    @Override
    public final LoadRequestCoordinator getRoot() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            // With no parent, this coordinator is the root.
            return parentCoordinator != null ? parentCoordinator.getRoot() : this;
        }
    }
    
    @Override
    public final boolean isCleared() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            return fullStatus == 3 && thumbStatus == 3;
        }
    }
    
    @Override
    public final void begin() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            // A second begin while the full request is at 1 does nothing.
            if (fullStatus != 1) {
                fullStatus = 1;
                fullRequest.begin();
            }
        }
    }
    
    @Override
    public final boolean isFailed() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            return fullStatus == 4 || thumbStatus == 4;
        }
    }
    
    @Override
    public final void pause() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            // Only children at 1 are paused and moved to 2.
            if (fullStatus == 1) {
                fullStatus = 2;
                fullRequest.pause();
            }
            if (thumbStatus == 1) {
                thumbStatus = 2;
                thumbRequest.pause();
            }
        }
    }
    
    @Override
    public final boolean isRunning() {
        Object requestLock = this.requestLock;
        synchronized (requestLock) {
            boolean fullRunning;
            // True when either child is at 1, so a running thumbnail on its own counts as running.
            fullRunning = fullStatus == 1 || thumbStatus == 1;
            return fullRunning;
        }
    }
}
