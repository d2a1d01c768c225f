/*
 * Copies the example composite into a temporary folder, reads it through the sync model into a
 * SamModel and checks the rows the property source provider builds, each read as name=value by
 * rows.
 */
package com.bea.al.sam.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.al.core.util.Publisher;
import com.bea.al.sam.model.SamModel;
import com.bea.al.sam.model.SamService;
import com.bea.al.sam.parts.XmlProvider;
import com.bea.sync.model.SyncModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osoa.xmlns.sca.x10.Composite;
import org.w3c.dom.Element;

/**
 * The Properties view's rows of selections in the graph, read from the README's example.
 */
public class SamPropertySourceProvicerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private SamModel model;

  private final SamPropertySourceProvicer provider = new SamPropertySourceProvicer();

  @Before
  public void readExample() throws Exception
  {
    // A relative path, so the test must run with the project directory as working directory.
    Files.copy(new File("example/OrderComposite.composite").toPath(),
        new File(folder.getRoot(), "OrderComposite.composite").toPath());
    SyncModel syncModel = Publisher.getSyncModelForCompositeArtifact(folder.getRoot());
    model = new SamModel("example", null, syncModel);
    for (Composite composite : syncModel.getComposites().values())
      model.addComposite(composite);
  }

  /**
   * Pairs each descriptor's display name with its value, so an attribute row like
   * name=name="OrderService" repeats the name because the value is the attribute's XML text.
   */
  private static List<String> rows(IPropertySource source)
  {
    List<String> names = new ArrayList<String>();
    for (IPropertyDescriptor descriptor : source.getPropertyDescriptors())
      names.add(descriptor.getDisplayName() + "=" + source.getPropertyValue(descriptor.getId()));
    return names;
  }

  @Test
  public void serviceShowsItsAttributesAndChildElementsThatOpen()
  {
    SamService service = model.getCurrentSamComposite().getCompositeServices().get(0);
    // The cast makes the method reference an XmlProvider, so the provider sees only the XML and
    // not the SamService.
    IPropertySource source = provider.getPropertySource((XmlProvider) service::getXml);
    // Attributes (namespace declarations too) show as their XML text; child elements come last.
    List<String> rows = rows(source);
    assertEquals(6, rows.size());
    assertEquals("name=name=\"OrderService\"", rows.get(0));
    // Index 5 is the last of the six rows, a child element; its value is a DOM Element that gets a
    // property source of its own.
    IPropertyDescriptor binding = source.getPropertyDescriptors()[5];
    assertTrue(binding.getDisplayName().endsWith("binding.ws"));
    Element element = (Element) source.getPropertyValue(binding.getId());
    assertEquals("uri=uri=\"http://localhost:8080/order/OrderService\"",
        rows(provider.getPropertySource(element)).get(0));
  }

  @Test
  public void selectionWithoutXmlShowsItsName()
  {
    // The model carries no XML, so it gets a single name row; it shows OrderComposite, not the
    // example name passed to the constructor.
    assertEquals("[name=OrderComposite]", rows(provider.getPropertySource(model)).toString());
  }
}
