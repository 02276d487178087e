package evlarix.evlarix;

import evlarix.align.Align;
import evlarix.drawing_options.BrushPatternColor;
import evlarix.edit.Edit;
import evlarix.options.Options;
import evlarix.structure.Structure;
import evlarix.text.Text;

import mvp.Model;
import mvp.View;

/**
 * Encapsulates all commands performed by the user.
 */

public class Commands extends Model {

    /**
     * Constructs the Commands model.
     * @param view The view associated with the model.
     * @param evlarix Reference to EvlaRix.
     */
    public Commands(View view, EvlaRix evlarix) {
        // Each sub-model is built with a null view and the shared EvlaRix, so each sees the same
        // canvases and active index.
        super(view);
        // Fully qualified because java.io.File could be mistaken for it; this is the application's
        // own file model.
        file = new evlarix.file.File(null, evlarix);
        edit = new Edit(null, evlarix);
        structure = new Structure(null, evlarix);
        text = new Text(null, evlarix);
        bpc = new BrushPatternColor(null, evlarix);
        align = new Align(null, evlarix);
        options = new Options(null, evlarix);
    }

    /**
     * Returns the File class.
     * @return Reference to File.
     */
    public evlarix.file.File getFile() {
        return file;
    }

    /**
     * Returns the Edit class.
     * @return Reference to Edit.
     */
    public Edit getEdit() {
        return edit;
    }

    /**
     * Returns the Structure class.
     * @return Reference to Structure.
     */
    public Structure getStructure() {
        return structure;
    }

    /**
     * Returns the Text class.
     * @return Reference to Text.
     */
    public Text getText() {
        return text;
    }

    /**
     * Returns the BrushPatternColor class.
     * @return Reference to BrushPatternColor.
     */
    public BrushPatternColor getBrushPatternColor() {
        return bpc;
    }

    /**
     * Returns the Options class.
     * @return Reference to Options.
     */
    public Options getOptions() {
        return options;
    }

    /**
     * Returns the Align class.
     * @return Reference to Align.
     */
    public Align getAlign() {
        return align;
    }

    /**
     * Created once in the constructor and never reassigned here, so the getters always return the
     * same instances.
     */
    protected evlarix.file.File file;
    protected Edit edit;
    protected Structure structure;
    protected Text text;
    protected BrushPatternColor bpc;
    protected Align align;
    protected Options options;
}
