/*
 * Runnable that, when run, hands the stored item and flag to the host's target handler.
 */
package unnamed;

public final class DispatchTask
		implements Runnable {
	public final DispatchItem item;
	public final DispatchHost host;
	public final boolean flag;

	public DispatchTask(DispatchHost host, DispatchItem item, boolean flag) {
		this.host = host;
		this.item = item;
		this.flag = flag;
	}

	@Override
	public final void run() {
		this.host.target.handle(this.item, this.flag);
	}
}
