package util;

public final class SearchUtil {
    private SearchUtil() {}

    /**
     * Returns the index of the first element of sorted that is >= value when inclusive, or > value
     * when not, and sorted.length where there is none.
     */
    public static int binarySearch(long[] sorted, long value, boolean inclusive) {
        int low = 0;
        // Starting high at length lets a search with no match return length. An empty array gives
        // 0.
        int high = sorted.length;
        while (low < high) {
            // The unsigned shift keeps mid correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            // Exclusive searches also step past equal elements. In {0, 40, 40, 80}, the value 40
            // gives 1 inclusive and 3 exclusive.
            if (sorted[mid] < value || (!inclusive && sorted[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
