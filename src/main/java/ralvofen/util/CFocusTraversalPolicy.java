package ralvofen.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import tgui.util.CDebugUtil;

/**
 * Establece un orden de navegación de los componentes.
 * @pdi - condición necesaria.
 * @todo TEST
 */
public class CFocusTraversalPolicy extends FocusTraversalPolicy
{
  private Container container;
  private Component defaultComp;
  private Component[] components;
  
  /**
   * Crea el manager de traslaciones de foco.
   * @param inContainer No puede ser nulo.
   * @param inDefaultComp No puede ser nulo.
   * @param inComponents No puede ser nulo, ni puede contener nulos.
   */
  public CFocusTraversalPolicy(Container inContainer,Component inDefaultComp,Component[] inComponents)
  {
    // On a null argument, the failure is only logged and the fields stay null. getFirstComponent
    // and getLastComponent then throw NullPointerException.
    if (inContainer == null || inDefaultComp == null || inComponents == null)
    {
      CDebugUtil.printMethod(true);
      return;
    }
    container = inContainer;
    defaultComp = inDefaultComp;
    components = inComponents;
  }

  @Override
  public Component getComponentAfter(Container focusCycleRoot,Component aComponent)
  {
    // Answers only for its own container, compared by identity. Any other root gets null.
    if (focusCycleRoot != container)
      return null;
    
    for (int cont = 0 ; cont < components.length ; cont++)
    {
      if (components[cont] == aComponent)
      {
        // Navigation wraps: after the last comes the first.
        if (cont == (components.length - 1))
          return components[0];
        else
          return components[cont + 1];
      }
    }
    
    // A component not in the array, compared by identity, has no successor.
    return null;
  }

  @Override
  public Component getComponentBefore(Container focusCycleRoot,Component aComponent)
  {
    if (focusCycleRoot != container)
      return null;
    
    for (int cont = 0 ; cont < components.length ; cont++)
    {
      if (components[cont] == aComponent)
      {
        if (cont == 0)
          return components[components.length - 1];
        else
          return components[cont - 1];
      }
    }
    
    return null;
  }

  @Override
  public Component getFirstComponent(Container focusCycleRoot)
  {
	  // An empty array throws ArrayIndexOutOfBoundsException here.
	  return components[0];
  }

  @Override
  public Component getLastComponent(Container focusCycleRoot)
  {
	  return components[components.length - 1];
  }

  @Override
  public Component getDefaultComponent(Container focusCycleRoot)
  {
    return defaultComp;
  }
  
  /**
   * Establece el componente por defecto.
   * @param inContainer
   * @param inDefaultComponent 
   */
  public static void setDefaultComponent(Container inContainer,Component inDefaultComponent)
	{
	  // Replaces any policy already set on the container, including an instance of this class.
	  CContainerOrderFocusTraversalPolicy auxPolicy = new CContainerOrderFocusTraversalPolicy(inDefaultComponent);
	  inContainer.setFocusTraversalPolicy(auxPolicy);
	}
}
