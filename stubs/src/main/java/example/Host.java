// The host's part, as a stand-in for the team process client's host: starts the Eclipse platform on
// the class path in a new workspace, holds its files and analysis configurations, and stops it.
package example;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.startlevel.BundleStartLevel;

public class Host {

	public static final String ANALYSIS_TYPE = "com.ibm.rsaz.analysis.core.ui.launch.analysisLaunchConfigurationType"; //$NON-NLS-1$

	public static Framework start() throws Exception {
		Path area = Files.createTempDirectory("platform"); //$NON-NLS-1$
		Map<String, String> config = new HashMap<String, String>();
		config.put("osgi.instance.area", area.resolve("workspace").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		config.put("osgi.configuration.area", area.resolve("configuration").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put(Constants.FRAMEWORK_BEGINNING_STARTLEVEL, "2"); //$NON-NLS-1$
		Framework framework = Atomos.newAtomos().newFramework(config);
		framework.init();
		for (Bundle bundle : framework.getBundleContext().getBundles()) {
			// the workspace opens only once org.eclipse.core.runtime has started
			if (ResourcesPlugin.PI_RESOURCES.equals(bundle.getSymbolicName())) {
				bundle.adapt(BundleStartLevel.class).setStartLevel(2);
			}
		}
		framework.start();
		return framework;
	}

	public static void stop(Framework framework) throws Exception {
		framework.stop();
		framework.waitForStop(0);
	}

	public static IFile createFile(String projectName, String name, InputStream contents) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (!project.exists()) {
			project.create(null);
			project.open(null);
		}
		IFile file = project.getFile(name);
		file.create(contents, true, null);
		return file;
	}

	public static void saveConfiguration(String name, Map<String, Object> attributes) throws CoreException {
		ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(ANALYSIS_TYPE).newInstance(null, name);
		configuration.setAttributes(attributes);
		configuration.doSave();
	}

}
