package evlarix.file;

/**
 * Filter of the Open and Save choosers: shows folders and EvlaRix drawings,
 * whose names end in ".evl".
 */
public class FileFilter extends javax.swing.filechooser.FileFilter {

    // java.io.File is written out, because File in this package is the
    // application's own file model.
    public boolean accept(java.io.File f) {
        // The test is case sensitive, so a file named "map.EVL" is hidden.
        return f.isDirectory() || f.getName().endsWith(".evl");
    }

    public String getDescription() {
        return "EvlaRix drawings (*.evl)";
    }
}
