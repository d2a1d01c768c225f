/* Stand-in for the web tools' structured text editor (not available here): a plain text editor
 * that also hands out its text viewer. */
package org.eclipse.wst.sse.ui;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextEditor;

public class StructuredTextEditor extends TextEditor
{

    /**
     * The editor's source viewer; null until the editor's control has been created.
     */
    public ISourceViewer getTextViewer()
    {
        return getSourceViewer();
    }
}
