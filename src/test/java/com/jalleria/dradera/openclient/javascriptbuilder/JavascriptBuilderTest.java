/*
 * Lays out a builder.properties file and three scripts in a temporary folder, runs
 * JavascriptBuilder.main on the folder's path and reads the single output file. Prefixed names
 * become path-qualified names, whitespace and comments go, and a file marked with a #define that
 * the default conditions exclude is left out.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The build-time JavaScript builder, run as its main is, on a small tree of scripts.
 */
public class JavascriptBuilderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Parent directories are made first so nested paths can be written under a fresh root.
	 */
	void write(File root, String path, String text) throws Exception {
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void mainJoinsNamespacesAndMinifiesTheTree() throws Exception {
		File root = tmp.getRoot();
		// source_root and output_folder begin with a slash yet resolve under the root passed to
		// main, since the output is read from root/out/app.js.
		write(root, "build/builder.properties", "source_root=/js\noutput_folder=/out\noutput_file=app.js\n"
				+ "do_minimise=true\ndo_namespace_conversion=true\nnamespace_prefix=NS_\nlog_to_system_out=false\n");
		write(root, "js/ui/NS_Greeter.js", "// greets people\nvar NS_Greeter = {\n    hello: function (name) {\n"
				+ "        return \"Hello, \" + name;   /* joined */\n    }\n};\n");
		write(root, "js/app/NS_Main.js", "// #include NS_Greeter\nvar NS_Main = {\n    start: function () {\n"
				+ "        return NS_Greeter.hello(\"world\");\n    }\n};\n");
		write(root, "js/app/NS_Debug.js", "// #define exclude\nvar NS_Debug = { on: true };\n");

		JavascriptBuilder.main(new String[] { root.getPath() });

		String out = new String(Files.readAllBytes(new File(root, "out/app.js").toPath()), StandardCharsets.UTF_8);
		// NS_Greeter under js/ui becomes js_ui_NS_Greeter, its folder path joined by underscores,
		// and the comments, indentation and the semicolon before the closing brace are all gone.
		assertTrue(out, out.contains("var js_ui_NS_Greeter={hello:function(name){return\"Hello, \"+name}};"));
		assertTrue(out, out.contains("var js_app_NS_Main={start:function(){return js_ui_NS_Greeter.hello(\"world\")}};"));
		// the file defining "exclude" is left out, as the default conditions say
		assertFalse(out, out.contains("NS_Debug"));
	}
}
