package avg.listener;

import java.util.List;

/**
 * A page of list data has arrived and is to be shown.
 */
public interface DataArrivedListener<T> {
    void dataArrived(List<T> data);
}
