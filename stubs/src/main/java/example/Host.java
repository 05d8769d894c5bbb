// Stand-in for the client's host: starts Eclipse in a new workspace, delivers the files given after
// the rules (severity=regular expression) to the registered advisors and prints what they report.
package example;

import com.ibm.team.process.client.IAdvisorProblemResolutionDelegate;
import com.ibm.team.process.common.advice.AdvisableOperation;
import com.ibm.team.process.common.advice.AdvisorInfoCollector;
import com.ibm.team.process.common.advice.IAdvisorInfo;
import com.ibm.team.process.common.advice.runtime.IOperationAdvisor;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.startlevel.BundleStartLevel;

public class Host {

	public static void main(String[] args) throws Exception {
		Framework framework = start();
		try {
			Map<String, String> rules = new HashMap<String, String>();
			List<IResource> delivered = new ArrayList<IResource>();
			for (String arg : args) {
				if (arg.matches("\\d=.*")) { //$NON-NLS-1$
					rules.put(arg.substring(2), arg.substring(0, 1));
				} else {
					Path path = Path.of(arg);
					delivered.add(createFile("delivered", path.getFileName().toString(), Files.newInputStream(path))); //$NON-NLS-1$
				}
			}
			saveConfiguration("analysis", Map.of("analysisInput", 0, "analysisRules", rules)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			List<IAdvisorInfo> problems = deliver(delivered);
			for (IAdvisorInfo problem : problems) {
				System.out.println(problem.getSummary());
				System.out.println(problem.getDescription());
				System.out.println("Files: " + problem.getProblemObject()); //$NON-NLS-1$
				System.out.println("Resolution may be applicable: " + resolutionDelegate(problem.getType()).mayBeApplicable(problem)); //$NON-NLS-1$
			}
			if (problems.isEmpty()) {
				System.out.println("No problem reported."); //$NON-NLS-1$
			}
		} finally {
			stop(framework);
		}
	}

	public static List<IAdvisorInfo> deliver(List<IResource> resources) throws Exception {
		AdvisorInfoCollector collector = new AdvisorInfoCollector();
		// The real client runs only the advisors that the project's process configuration enables
		// for the operation and hands each its configuration element; this stub runs every
		// registered advisor whose operationId names deliver, passing null for both the
		// configuration and the progress monitor.
		for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor("com.ibm.team.process.client.operationAdvisors")) { //$NON-NLS-1$
			if ("com.ibm.team.scm.client.deliver".equals(element.getAttribute("operationId"))) { //$NON-NLS-1$ //$NON-NLS-2$
				((IOperationAdvisor) element.createExecutableExtension("class")).run(new AdvisableOperation(resources), null, collector, null); //$NON-NLS-1$
			}
		}
		return collector.getInfos();
	}

	public static IAdvisorProblemResolutionDelegate resolutionDelegate(String problemType) throws CoreException {
		for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor("com.ibm.team.process.client.problemResolutionDelegates")) { //$NON-NLS-1$
			if (problemType.equals(element.getAttribute("problemType"))) { //$NON-NLS-1$
				return (IAdvisorProblemResolutionDelegate) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		return null;
	}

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
		ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType("com.ibm.rsaz.analysis.core.ui.launch.analysisLaunchConfigurationType").newInstance(null, name); //$NON-NLS-1$
		configuration.setAttributes(attributes);
		configuration.doSave();
	}

}
