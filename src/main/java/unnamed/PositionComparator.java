/*
 * Compares two items by the sum of their y and w fields, smaller sums first, with null items after
 * all non-null ones. The compare method casts its raw arguments and delegates to compareByEnd.
 */
package unnamed;

import java.util.Comparator;

public class PositionComparator implements Comparator
{
    final com.igexin.b.a.b.a.a.d client;

    public PositionComparator(com.igexin.b.a.b.a.a.d client)
    {
        this.client = client;
    }

    // orders by y + w ascending; null items sort last
    public int compareByEnd(com.igexin.b.a.b.a.a.k first, com.igexin.b.a.b.a.a.k second)
    {
        // Starts at 1, which becomes the answer when first is null and second is not, or when
        // first's sum is larger.
        int result = (first == null && second == null) ? 0 : 1;

        if (first != null)
        {
            if (second == null)
            {
                result = -1;
            }
            else if (first.y + first.w <= second.y + second.w)
            {
                if (first.y + first.w < second.y + second.w)
                    result = -1;
                else
                    result = 0;
            }
        }

        return result;
    }

    @Override
    public int compare(Object first, Object second)
    {
        // Arguments of any other type throw ClassCastException.
        return compareByEnd((com.igexin.b.a.b.a.a.k) first, (com.igexin.b.a.b.a.a.k) second);
    }
}
