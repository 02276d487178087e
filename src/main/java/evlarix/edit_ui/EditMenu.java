package evlarix.edit_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import evlarix.edit.Edit;

import mvp.Screen;
import mvp.View;

/**
 * View class for edit menu.
 */
public class EditMenu extends View {

  /**
   * Constructs new EditMenu for specified screen, model and edit user interface.
   * @param screen Screen on which this View resides
   * @param model Edit model corresponding to View
   * @param ui EditUI for which this EditMenu is constructed.
   */
  public EditMenu(Screen screen, Edit model, EditUI ui) {
    super(screen, model);
    edit = model;
    // The dialogs are built once here, before compose, and receive this menu; the same instances
    // are reused on every show.
    preciseMoveDialog = new PreciseMoveDialog(this);
    preciseRotateDialog = new PreciseRotateDialog(this);
  }

  /**
   * Defines contents of menu.
   * @return JMenu to be displayed.
   */
  public Component compose() {
    // Each call builds a new JMenu but reuses the undo, redo and delete fields, so a second call
    // adds another listener to each and moves those items into the new menu.
    widget  = new JMenu("Edit");

    // The add methods cast widget to JMenu, so they must run after it is assigned above; their
    // call order is the order of entries in the menu.
    addUndo();
    addRedo();
    addCut();
    addCopy();
    addPaste();
    addDuplicate();
    addDelete();
    addSelectAll();

    //insert separator dividing cut, copy, or paste from flip, rotate
    ((JMenu) widget).add(new JSeparator());

    addFlipHorizontal();
    addFlipVertical();
    addRotateClockwise();
    addRotateCounter();
    addPreciseMove();
    addPreciseScale();
    addPreciseRotate();
    return widget;
  }

  /**
   * Adds undo item to menu.
   */
  protected void addUndo() {
    undoItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This is a static call on Edit, so it does not go through the model instance held in
        // edit.
        Edit.undo();
      }
    });
    // Undo starts disabled and stays so until setUndoActive(true) is called.
    undoItem.setEnabled(false);
    ((JMenu) widget).add(undoItem);
  }

  /**
   *  Enables or disables the undo menu entry according to whether undo is
   *  presently possible.
   */
  public void setUndoActive(boolean key) {
    // True enables the entry and false greys it out.
    undoItem.setEnabled(key);
  }

  /**
   * Adds redo item to menu.
   */
  protected void addRedo() {
    redoItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.redo();
      }
    });
    // Redo starts disabled and stays so until setRedoActive(true) is called.
    redoItem.setEnabled(false);
    ((JMenu) widget).add(redoItem);
  }

  /**
   *  Enables or disables the redo menu entry according to whether redo is
   *  presently possible.
   */
  public void setRedoActive(boolean key) {
    redoItem.setEnabled(key);
  }

  /**
   * Adds cut item to menu.
   */
  protected void addCut() {
    ((JMenu) widget).add(new JMenuItem("Cut")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.cut();
      }
    });
  }

  /**
   * Adds copy item to menu.
   */
  protected void addCopy() {
    ((JMenu) widget).add(new JMenuItem("Copy")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.copy();
      }
    });
  }

  /**
   * Adds paste item to menu.
   */
  protected void addPaste() {
    ((JMenu) widget).add(new JMenuItem("Paste")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.paste();
      }
    });
  }

  /**
   * Adds duplicate item to menu.
   */
  protected void addDuplicate() {
    ((JMenu) widget).add(new JMenuItem("Duplicate")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.duplicate();
      }
    });
  }

  /**
   * Adds delete item to menu.
   */
  protected void addDelete() {
    // The Delete key with no modifiers triggers this item; no other entry has a shortcut.
    deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    deleteItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.delete();
      }
    });
    ((JMenu) widget).add(deleteItem);
  }

  /**
   * Adds select all item to menu.
   */
  protected void addSelectAll() {
    ((JMenu) widget).add(new JMenuItem("Select All")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.selectAll();
      }
    });
  }

  /**
   * Adds flip horizontal item to menu.
   */
  protected void addFlipHorizontal() {
    ((JMenu) widget).add(new JMenuItem("Flip Horizontally")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.flipHorizontal();
      }
    });
  }

  /**
   * Adds flip vertical item to menu.
   */
  protected void addFlipVertical() {
    ((JMenu) widget).add(new JMenuItem("Flip Vertically")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.flipVertical();
      }
    });
  }

  /**
   * Adds rotate clockwise item to menu.
   */
  protected void addRotateClockwise() {
    ((JMenu) widget).add(new JMenuItem("Rotate 90 CW")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.rotateClockwise();
      }
    });
  }

  /**
   * Adds rotate counter-clockwise item to menu.
   */
  protected void addRotateCounter() {
    ((JMenu) widget).add(new JMenuItem("Rotate 90 CCW")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Edit.rotateCounter();
      }
    });
  }

  /**
   * Adds precise move item to menu.
   */
  protected void addPreciseMove() {
    ((JMenu) widget).add(new JMenuItem("Precise Move ...")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        preciseMoveDialog.show();
      }
    });
  }

  /**
   * Adds precise scale item to menu.
   */
  protected void addPreciseScale() {
    ((JMenu) widget).add(new JMenuItem("Precise Scale ...")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Unlike precise move and rotate, scaling calls Edit directly and opens no dialog from
        // this class.
        Edit.preciseScale();
      }
    });
  }

  /**
   * Adds precise rotate item to menu.
   */
  protected void addPreciseRotate() {
    ((JMenu) widget).add(new JMenuItem("Precise Rotate ...")).
        addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        preciseRotateDialog.show();
      }
    });
  }

  /**
   * Accessor for Edit.
   */
  public Edit getEdit() {
    return edit;
  }

  /**
   * Undo, redo and delete are kept as fields so their state can be changed after composing; the
   * other items are created inline and not retained.
   */
  protected JMenuItem undoItem = new JMenuItem("Undo");
  protected JMenuItem redoItem = new JMenuItem("Redo");
  protected JMenuItem deleteItem = new JMenuItem("Delete");
  protected PreciseMoveDialog preciseMoveDialog;
  protected PreciseRotateDialog preciseRotateDialog;
  protected Edit edit;
}
