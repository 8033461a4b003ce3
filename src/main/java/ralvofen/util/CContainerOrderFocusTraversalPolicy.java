/*
 * Keeps container-order traversal for next and previous moves, but reports the component fixed at
 * construction, possibly null, as both the default and the first component for any cycle root.
 */
package ralvofen.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;

/**
 * Clase de trabajo para el CFocusTraversalPolicy.
 */
class CContainerOrderFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy
{
  Component defaultComponent;

  CContainerOrderFocusTraversalPolicy(Component inDefaultComponent)
  {
    defaultComponent = inDefaultComponent;
  }

  @Override
  public Component getDefaultComponent(Container focusCycleRoot)
  {
    return defaultComponent;
  }

  @Override
  public Component getFirstComponent(Container focusCycleRoot)
  {
	  return defaultComponent;
  }

}
