/*
 * Builds the File menu and ties each item to an action on the File model it was given. compose
 * must run before any add method, since each one casts the widget that compose creates to JMenu.
 * Open and the save dialogs each make a new chooser on every use, all sharing one filter, and only
 * an approved choice reaches the model, as an absolute path. Save asks for a path only when the
 * active canvas has no filename.
 */
package evlarix.file_ui;

import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.filechooser.FileSystemView;

import evlarix.file.File;
import evlarix.file.FileFilter;
import evlarix.evlarix.Canvas;

import mvp.Screen;
import mvp.View;

public class FileMenu extends View {
    protected File file;
    protected FileFilter fileFilter;
    protected JFileChooser fileChooser;    
  
/*+ view: reacts to user actions on menu items +++++++++++++*/
    public FileMenu(Screen screen, File file, FileUI fileUI) { super(screen,file); this.file = file;  
    // Open and getFileInput each replace this chooser with a new one before showing it.
    fileChooser = new JFileChooser (FileSystemView.getFileSystemView());
    fileFilter = new FileFilter();
    }
    /**
     * The order of the add calls sets the menu order: New, Revert, separator, Open, Save, Save As,
     * Close, separator, Print, Exit.
     */
    public Component compose() {
    widget = new JMenu("File");
    addNew(); addRevert();
    ((JMenu) widget).add(new JSeparator());
    addOpen();
    addSave(); addSaveAs(); addClose();
     ((JMenu) widget).add(new JSeparator());
    addPrint(); addExit();
    return widget;
    }
    protected void addNew(){
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("New"));
        item.addActionListener(e -> file.fileNew()); 
    }
    protected void addRevert(){
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("Revert"));
        item.addActionListener(e -> File.revert()); 
    }
    protected void addOpen(){
    JMenuItem item =  
     ((JMenu) widget).add(new JMenuItem("Open ..."));  
    item.addActionListener(e -> {
        fileChooser =   new JFileChooser();
        fileChooser.setBounds(100, 100, 300, 300); //size of window
        fileChooser.setFileFilter(fileFilter);
        // Any result other than APPROVE_OPTION, such as cancel or an error, leaves the model
        // untouched.
        int returnVal = fileChooser.showOpenDialog( widget );   
            if(returnVal == JFileChooser.APPROVE_OPTION) 
            {
                file.open(fileChooser.getSelectedFile().getAbsolutePath());  
            }      
        });
    }
    protected void addSave(){        
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("Save")); 
        
        item.addActionListener(e -> {
            // The canvas is looked up at click time by the active window index, the same lookup
            // that save uses, so both act on the same canvas.
            Canvas canvas = file.getEvlaRix().getCanvas(file.getEvlaRix().getActiveWindowIndex());
            // A canvas with no filename has never been saved, so it goes through the Save As
            // dialog instead. The save clears the needSave flag, so a cancelled dialog leaves it.
            if(canvas.getFilename() == null) //no name file new
            {
                String filename = getFileInput();
                if(filename != null)
                {
                    file.saveAs(filename);
                }
            }
            else{
                file.save();
            }     
        });
    }
    
    /**
     * Returns the absolute path of the chosen file, or null when the dialog is not approved, so
     * callers must check for null before saving.
     */
    public String getFileInput(){ //get path for file, or null
         String filetext = null;
            fileChooser = new JFileChooser();
            fileChooser.setBounds(100, 100, 300, 300);
            fileChooser.setName("");
            fileChooser.setFileFilter(fileFilter);
              int returnVal = fileChooser.showSaveDialog( widget );
            if(returnVal == JFileChooser.APPROVE_OPTION) {
            filetext = fileChooser.getSelectedFile().getAbsolutePath();
            }
        return filetext;
    }
    
    
    protected void addSaveAs(){        
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("Save As ..."));
        item.addActionListener  (e -> {
            // This always asks for a path, even when the canvas already has one, and saveAs stores
            // it on the canvas before writing.
            String filename = getFileInput();
            if(filename != null)
            {
                file.saveAs(filename);
            }
        });
    }
    protected void addClose(){
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("Close"));
        item.addActionListener(e->file.close()); 
    }
    protected void addPrint(){
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("Print"));
        item.addActionListener(e-> file.print());
    }
    protected void addExit(){ 
        JMenuItem item = ((JMenu) widget).add(new JMenuItem("Exit"));
        item.addActionListener(e->file.exit());
    }
}
