package com.bea.al.sam.util;

/*
 * Define the help ids associated with context-help
 */
public interface SamHelpConstants {
  
  /**
   * These are full context-help ids. Renaming one breaks the link to its help context.
   */
  static final String SAM_VIEW_HELP_ID =
    "com.bea.al.sam.editor.sam_view_context";
  
  static final String SAM_PROJECT_NAME_PAGE_HELP_ID =
    "com.bea.al.sam.editor.sam_project_name_page_context";

}
