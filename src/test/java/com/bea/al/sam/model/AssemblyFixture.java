package com.bea.al.sam.model;

import com.bea.al.common.views.graph.model.IGraphElement;
import com.bea.al.core.util.Publisher;
import com.bea.sync.model.SyncModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.osoa.xmlns.sca.x10.Composite;

/**
 * Writes composite XML to a folder, reads it back through the sync model and builds a SamModel
 * from its composites, the way the editor does.
 */
class AssemblyFixture
{
  static final String SCA = "xmlns='http://www.osoa.org/xmlns/sca/1.0'";

  static SamModel read(File folder, String... composites) throws Exception
  {
    for (int i = 0; i < composites.length; i++)
      Files.write(new File(folder, "c" + i + ".composite").toPath(),
          composites[i].getBytes(StandardCharsets.UTF_8));
    SyncModel syncModel = Publisher.getSyncModelForCompositeArtifact(folder);
    SamModel model = new SamModel("model", null, syncModel);
    for (Composite composite : syncModel.getComposites().values())
      model.addComposite(composite);
    return model;
  }

  static <T extends IGraphElement> T named(Iterable<? extends T> elements, String name)
  {
    for (T element : elements)
      if (element.getName().equals(name))
        return element;
    throw new AssertionError("no element named " + name);
  }
}
