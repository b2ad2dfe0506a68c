/*
 * Connects cell editing in the operations table to Operation fields, choosing the field by the
 * property string from UsinageCamEditorComposite.PROPS. getValue turns a field into what that
 * column's editor shows, which is text for most columns and the Tool object for the tool column.
 * modify converts the edited value back, stores it and refreshes the viewer.
 */
package dressing.ui.usinage;

import dressing.cam.model.Operation;
import dressing.cam.model.Tool;
import dressing.model.usinage.Usinage;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

class UsinageOperationsCellModifier implements ICellModifier {
    private TableViewer viewer;

 

    /**
     * @param viewer le viewer rafraîchi après chaque modification
     */
    public UsinageOperationsCellModifier(TableViewer viewer){
        this.viewer = viewer;  
    }
 

    @Override
    public boolean canModify(Object element, String property) {
        // The viewer may pass a table Item rather than the row element, so its data, the
        // Operation, is unwrapped first.
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        // Every column is editable except the one showing the owning Usinage.
        if (UsinageCamEditorComposite.USINAGE.equals(property))
        {
        	return false;
        }
        return true;
    }
 

    @Override
    public Object getValue(Object element, String property) {
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        Operation p = (Operation)element;
if (UsinageCamEditorComposite.NAME.equals(property)) {
        	// Text editors need a non-null string, so an unset name or code shows as empty text.
        	if (p.getName() == null)
        	{
                    return "";        		
        	}
            return p.getName();
        } else if (UsinageCamEditorComposite.CODE .equals(property)) {
        	if (p.getCode() == null)
        	{
                return "";        		
        	}
            return p.getCode();
        }
        else if (UsinageCamEditorComposite.USINAGE .equals(property)) {
            return p.getUsin();
        }
        else if (UsinageCamEditorComposite.TOOL .equals(property)) {
            return p.getTool();
        }
        else if (UsinageCamEditorComposite.DEPTH .equals(property)) {
            // Numbers go to the editors as text; for example, a depth of 2.5 is sent as "2.5".
            return String.valueOf(p.getDepth());
        }
        else if (UsinageCamEditorComposite.STEP .equals(property)) {
            return String.valueOf(p.getStep());
        }
        else if (UsinageCamEditorComposite.START .equals(property)) {
            return String.valueOf(p.getStart());
        }
        else if (UsinageCamEditorComposite.END .equals(property)) {
            return String.valueOf(p.getEnd());
        }
        // An unknown property yields null.
        return null;
    }
 

    @Override
    public void modify(Object element, String property, Object value) {
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        Operation p = (Operation)element;
        if (UsinageCamEditorComposite.NAME .equals(property)) {
        	p.setName((String) value);
        } 
        else if (UsinageCamEditorComposite.CODE .equals(property)) {
        	p.setCode((String) value);
        } 
        else if (UsinageCamEditorComposite.USINAGE .equals(property)) {
        	p.setUsin((Usinage)value);
        } 
        else if (UsinageCamEditorComposite.TOOL .equals(property)) {
        	p.setTool((Tool)value);
        } 
        else if (UsinageCamEditorComposite.DEPTH .equals(property)) {
        	// Depth, Start and End parse the editor text with Double.valueOf, so "12.5" becomes
        	// 12.5, while text that is not a number throws NumberFormatException.
        	p.setDepth(Double.valueOf((String)value));
        } 
        else if (UsinageCamEditorComposite.STEP .equals(property)) {
        	String s = (String)value;
        	// When the Step text is null or empty, it is not parsed and the previous step stays
        	// unchanged.
        	if (s != null && !s.isEmpty())
        	{
        		p.setStep(Double.valueOf((String)value));
        	}
        } 
        else if (UsinageCamEditorComposite.START .equals(property)) {
        	p.setStart(Double.valueOf((String)value));
        } 
        else if (UsinageCamEditorComposite.END .equals(property)) {
        	p.setEnd(Double.valueOf((String)value));
        } 
        // Refreshes every row so the edited cell shows the stored value.
        viewer.refresh();
    }
}
