package unnamed;

/**
 * @class Paginated
 * description : Paginated data holder
 */
public class Paginated {
    protected int pageIndex; //index on currently displayed page
    protected int pageSize; //size of page

    /**
     * @return Size of page
     */
    public final int getPageSize() {
        return pageSize;
    }

    /**
     * @return Current index on a page
     */
    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Sets current index for page
     * @param pageIndex current index on a page
     */
    public final void setPageIndex(int pageIndex) {
        // No range check is made, so a negative or past-the-end index is stored as given.
        this.pageIndex = pageIndex;
    }

    /**
     * Sets pageSize via method
     * @param pageSize size of a page
     */
    public final void setPageSize(int pageSize) {
        // Any value is accepted, including 0, which is also the value before this is called.
        this.pageSize = pageSize;
    }

}
