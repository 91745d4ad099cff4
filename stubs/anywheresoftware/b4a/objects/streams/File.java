// Stand-in for the B4A runtime's File: text files of the app's assets and of its files folder.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static boolean Exists(String dir, String fileName) {
        if (dir.equals(ASSETS)) {
            try (InputStream in = OpenInput(dir, fileName)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        try (InputStream in = OpenInput(dir, fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) > 0;)
                out.write(buffer, 0, count);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The text of a file, as ReadString. */
    public static String GetText(String dir, String fileName) throws IOException {
        return ReadString(dir, fileName);
    }

    /** The lines of a file, each an item. */
    public static List ReadList(String dir, String fileName) throws IOException {
        List list = new List();
        list.Initialize();
        String text = ReadString(dir, fileName);
        if (text.length() == 0)
            return list;
        for (String line : text.split("\r?\n", -1))
            list.Add(line);
        if (text.endsWith("\n"))
            list.getObject().remove(list.getSize() - 1);
        return list;
    }

    /** Writes each item as a line. */
    public static void WriteList(String dir, String fileName, List list) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Object item : list.getObject())
            text.append(BA.ObjectToString(item)).append('\n');
        try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
