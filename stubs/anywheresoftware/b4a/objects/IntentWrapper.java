// Stand-in for the B4A runtime's IntentWrapper: an Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper {
    private Intent object;

    public void Initialize(String action, String uri) {
        object = uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri));
    }

    public Intent getObject() {
        return object;
    }

    public void setObject(Intent intent) {
        object = intent;
    }
}
