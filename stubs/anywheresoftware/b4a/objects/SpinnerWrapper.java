// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings. A pick of the user raises
// <name>_itemclick(position, value); a selection made by the code raises nothing.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private final ArrayList<String> items = new ArrayList<String>();

    @Override
    protected Spinner createView(Context context) {
        Spinner spinner = new Spinner(context, Spinner.MODE_DIALOG) {
            @Override
            public void setSelection(int position) {
                super.setSelection(position);
                if (ba != null)
                    ba.raiseEvent(this, eventName + "_itemclick", position, items.get(position));
            }
        };
        spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items));
        return spinner;
    }

    private void changed() {
        ((ArrayAdapter<?>) getObject().getAdapter()).notifyDataSetChanged();
    }

    public void setPrompt(String prompt) {
        getObject().setPrompt(prompt);
    }

    public void Clear() {
        items.clear();
        changed();
    }

    public void Add(String item) {
        items.add(item);
        changed();
    }

    public int getSize() {
        return items.size();
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index, false);
    }
}
