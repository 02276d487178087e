package evlarix.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

/**
 * Model for the File menu. Each action works on the canvas chosen by the evlarix object, mostly the
 * one in the active window.
 */
public class File extends Model {
    protected EvlaRix evlarix;
    
    public File(View v, EvlaRix evlarix) {
    super(v);
    this.evlarix = evlarix;
    }
    public EvlaRix getEvlaRix() 
    {
        return this.evlarix;
    }
    public void fileNew() { this.evlarix.newCanvas();  }
  
    public static void revert() {
    System.out.println("In File.revert()"); }
    
    /**
     * A new canvas is created before the file is read, so a failed read still leaves an empty
     * canvas open under that name.
     */
    public void open(String inputFilename) {
        this.evlarix.newCanvas(inputFilename);
        // The file is closed however the read ends.
        try (FileInputStream fis = new FileInputStream(inputFilename)) {
            ObjectInputStream in = new ObjectInputStream(fis);
            // The filter admits only java.lang, java.util, java.awt and evlarix classes, and the
            // text attribute base class of a measured Font, and rejects every other class found
            // in the stream.
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.lang.*;java.util.*;java.awt.**;java.text.AttributedCharacterIterator$Attribute;evlarix.**;!*"));
                    // The file layout is one Integer count followed by that many Vector bundles,
                    // the same order that save() writes.
                    int numGraphics = (Integer) in.readObject();
            int index;
                    Canvas canvas = this.evlarix.getLastCanvas();
            canvas.setFilename(inputFilename); //set the name of the file that the canvas writes to
            for (index = 0; index < numGraphics; index++) {
            Vector tempVector =  (Vector) in.readObject();
            canvas.addGraphicObject(tempVector);
            }
            in.close(); // close file
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        return;
    }
    public void save() {
    try {
        // Saves the canvas of the active window to its stored filename. Any exception is printed
        // and not passed on, and leaves the canvas needing a save.
        Canvas canvas = this.evlarix.getCanvas(evlarix.getActiveWindowIndex());
        String path = canvas.getFilename();
        // The file is closed however the write ends.
        try (FileOutputStream fos = new FileOutputStream(path)) {
        ObjectOutputStream out = new ObjectOutputStream(fos);
        //first write integer number of graphic objects
        out.writeObject(new Integer(canvas.getGraphics().size()));
        for (int index = 0; index < canvas.getGraphics().size(); index++) {
            //each Graphic.getSaveBundle() returns a vector containing info to rebuild the graphic
           out.writeObject(canvas.getGraphic(index).getSaveBundle());
        }
        out.close();
        canvas.setNeedSave(false);
        }
    } catch (Exception exc) {
            exc.printStackTrace();
        }
    System.out.println("In File.save()"); 
    }
    
    /**
     * The new path is stored on the canvas first, so later plain saves write to it too.
     */
    public void saveAs(String path) {
    Canvas canvas = this.evlarix.getCanvas(evlarix.getActiveWindowIndex());
    canvas.setFilename(path);
    save();
    System.out.println("In File.saveAs(" + path + ")" ); }
    
    public void close() {
    // A negative index means no window is active, and nothing is closed.
    int index = evlarix.getTools().getActiveWindowIndex();
    if (index > -1) {
        this.evlarix.removeCanvas(index);
    }
    }
    public void print() {
    // As for close, a negative index means no window is active, and nothing is printed.
    if (evlarix.getActiveWindowIndex() > -1) {
        CanvasWindow canvasWindow =
                evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
        canvasWindow.getCanvasPage().printPage();
    }
    System.out.println("In File.print()"); }
    
    public void exit() {
        System.exit(0);
    }
    
}
