package com.bea.al.sam.editor;

import com.bea.al.sam.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Marks a project made by the new SAM project wizard. The nature adds no builders, so configuring
 * and deconfiguring it leave the project as it is.
 */
public class SamNature implements IProjectNature
{
  public static final String NATURE_ID = Activator.PLUGIN_ID + ".samnature";

  private IProject _project;

  public void configure()
  {
    // no builders to add
  }

  public void deconfigure()
  {
    // no builders to remove
  }

  public IProject getProject()
  {
    return _project;
  }

  public void setProject( IProject project )
  {
    _project = project;
  }
}
