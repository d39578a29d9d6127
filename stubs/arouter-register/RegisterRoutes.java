/*
 * Build-step stand-in for the arouter-register Gradle plugin, which can't be had here. ARouter.init
 * finds its route tables by scanning dex files, which finds nothing on the JVM; the plugin instead
 * writes register("...") calls into LogisticsCenter.loadRouterMap. This program does the same to
 * the arouter-api classes unpacked in the given classes folder, for every Root, Providers and
 * Interceptors table found there, and maps arouter-api's references to the old support library
 * onto androidx, which is what this app ships.
 * Usage: java -cp 'asm/*' RegisterRoutes.java target/classes
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RegisterRoutes {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        Path arouter = Path.of(args[0], "com/alibaba/android/arouter");
        List<String> tables;
        try (Stream<Path> files = Files.list(arouter.resolve("routes"))) {
            tables = files.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches(".*\\$\\$(Root|Providers|Interceptors)\\$\\$.*\\.class"))
                    .map(n -> "com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6))
                    .sorted().collect(Collectors.toList());
        }
        Remapper toAndroidx = new Remapper() {
            @Override
            public String map(String name) {
                if (name.equals("android/support/v4/app/Fragment")) {
                    return "androidx/fragment/app/Fragment";
                } else if (name.startsWith("android/support/v4/app/")) {
                    return "androidx/core/app/" + name.substring(23);
                } else if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring(27);
                }
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(arouter)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(node, toAndroidx), 0);
            if (node.name.equals(CENTER)) {
                for (MethodNode method : node.methods) {
                    if (method.name.equals("loadRouterMap")) {
                        InsnList calls = new InsnList();
                        for (String table : tables) {
                            calls.add(new LdcInsnNode(table));
                            calls.add(new MethodInsnNode(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false));
                        }
                        AbstractInsnNode last = method.instructions.getLast();
                        while (last.getOpcode() != Opcodes.RETURN) {
                            last = last.getPrevious();
                        }
                        method.instructions.insertBefore(last, calls);
                    }
                }
                System.out.println("RegisterRoutes: " + tables);
            }
            ClassWriter writer = new ClassWriter(0);
            node.accept(writer);
            Files.write(file, writer.toByteArray());
        }
    }
}
