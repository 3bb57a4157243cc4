/*
 * Contract for handing the running application to the component for injection.
 */
package com.bridabex.goops.subventory;

public interface ApplicationInjector {
    void injectApplication(SubWayApplication application);

}
