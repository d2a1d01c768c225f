/* Stand-in for the maker's wizard interface (not available): the labels a contents page supplies
 * for its source-selection widgets. */
package com.bea.al.core.wizard;

public interface ISourceWidgetMessages
{
    String getExistingCompositeButtonText();

    String getGroupText();

    String getNonSCAButtonText();

    String getSelectServiceTypeLabelText();
}
