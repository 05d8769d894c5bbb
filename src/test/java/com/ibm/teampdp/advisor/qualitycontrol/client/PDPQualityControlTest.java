/*
 * Tests the quality control check and the deliver advisor inside one OSGi framework started
 * through Host for the whole class. Each test first saves an analysis launch configuration holding
 * the rules and input settings, and then creates workspace files. It then either calls
 * PDPQualityControlCheck.findNonCompliantFiles directly or runs a full deliver through the
 * registered advisors. After each test every launch configuration is deleted, so each test starts
 * with none saved.
 */
package com.ibm.teampdp.advisor.qualitycontrol.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.team.process.common.advice.IAdvisorInfo;

import example.Host;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

public class PDPQualityControlTest {

	private static final Map<String, String> RULES = Map.of("System\\.exit", "2", "TODO", "1");

	private static Framework framework;

	@BeforeClass
	public static void startPlatform() throws Exception {
		// The workspace outlives single tests, so each test uses its own project or file name;
		// creating an existing file again would throw CoreException.
		framework = Host.start();
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		Host.stop(framework);
	}

	@After
	public void deleteConfigurations() throws CoreException {
		for (ILaunchConfiguration configuration : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations()) {
			configuration.delete();
		}
	}

	private static IFile file(String project, String name, String contents) throws CoreException {
		return Host.createFile(project, name, new ByteArrayInputStream(contents.getBytes()));
	}

	@Test
	public void projectListLeavesOutFilesOfOtherProjects() throws Exception {
		// Both files share name and content and differ only by project, so only the project list
		// can separate them.
		Host.saveConfiguration("scoped", Map.of("analysisInput", 2, "analysisProjectList", List.of("inScope"), "analysisRules", RULES));
		IFile inScope = file("inScope", "A.java", "System.exit(1);");
		IFile outOfScope = file("outOfScope", "A.java", "System.exit(1);");
		List<IFile> files = new ArrayList<IFile>(List.of(inScope, outOfScope));
		assertEquals(List.of(inScope), PDPQualityControlCheck.findNonCompliantFiles(files, null));
		// The caller's list is expected to keep both files after the check.
		assertEquals(2, files.size());
	}

	@Test
	public void deliverWithOneFailingFileReportsOneProblemThatNoDelegateResolves() throws Exception {
		Host.saveConfiguration("all", Map.of("analysisInput", 0, "analysisRules", RULES));
		// Both lines match the same rule, yet the file is expected only once in the problem
		// object.
		IFile failing = file("deliver", "Failing.java", "System.exit(1);\nSystem.exit(2);");
		IFile warning = file("deliver", "Warning.java", "// TODO");
		// The project is delivered with its files, so the non-file entry must be ignored rather
		// than analysed.
		List<IAdvisorInfo> problems = Host.deliver(List.of(failing.getProject(), failing, warning));
		assertEquals(1, problems.size());
		IAdvisorInfo problem = problems.get(0);
		assertEquals(Messages.PDPClientDeliverAdvisor_1, problem.getSummary());
		// The description is expected to start with the count of non-compliant files, here 1.
		assertTrue(problem.getDescription().startsWith("1 "));
		assertEquals("com.ibm.teampdp.advisor.deliver.client.rppClientQualityControlProblem", problem.getType());
		assertEquals(List.of(failing), problem.getProblemObject());
		// Fails with NullPointerException if no delegate is registered for this type, since
		// Host.resolutionDelegate then gives null.
		assertFalse(Host.resolutionDelegate(problem.getType()).mayBeApplicable(problem));
	}

	@Test
	public void cleanDeliverReportsNothing() throws Exception {
		Host.saveConfiguration("all", Map.of("analysisInput", 0, "analysisRules", RULES));
		assertTrue(Host.deliver(List.of(file("clean", "Clean.java", "// TODO"))).isEmpty());
	}

	@Test
	public void emptyListGivesEmptyList() throws Exception {
		assertTrue(PDPQualityControlCheck.findNonCompliantFiles(new ArrayList<IFile>(), null).isEmpty());
	}

}
