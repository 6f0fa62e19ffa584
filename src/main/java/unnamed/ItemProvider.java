package unnamed;

/** A pager adapter that also gives an icon per page: an Integer drawable id or a URL. */
public interface ItemProvider {
    Object getIcon(int position);
}
