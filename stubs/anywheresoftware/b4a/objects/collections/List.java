// Stand-in for the B4A runtime's List: a list of objects.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;

public class List {
    private ArrayList<Object> object;

    public void Initialize() {
        object = new ArrayList<Object>();
    }

    public java.util.List<Object> getObject() {
        return object;
    }

    public void Add(Object item) {
        object.add(item);
    }

    public void AddAll(List list) {
        object.addAll(list.object);
    }

    public Object Get(int index) {
        return object.get(index);
    }

    public int getSize() {
        return object.size();
    }

    public void Clear() {
        object.clear();
    }

    /** Sorts numbers by value, anything else by its text. */
    public void Sort(boolean ascending) {
        Collections.sort(object, (a, b) -> a instanceof Number && b instanceof Number
                ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                : String.valueOf(a).compareTo(String.valueOf(b)));
        if (!ascending)
            Collections.reverse(object);
    }
}
