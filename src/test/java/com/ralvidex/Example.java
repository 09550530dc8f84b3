/*
 * Feeds a file of calls to JsHost one line at a time. The path comes from the calls system
 * property, with examples/calls.jsonl as the default. Blank lines are skipped, and the printed
 * lines are the whole transcript.
 */
package com.ralvidex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as Android does and runs a calls file through it (see README):
 * mvn -q test -Dtest=Example -Dcalls=examples/calls.jsonl
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        JsHost host = new JsHost();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.jsonl")))) {
            if (!line.isBlank()) {
                host.call(line);
            }
        }
    }
}
