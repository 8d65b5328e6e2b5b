/*
 * Stand-in for the native library p4serp (libp4serp.so), which no registry serves.
 * It implements the two native methods of com.jalleria.dradera.siteid.Generate and
 * derives both ids from this machine:
 *   getSiteID        the POSIX host identifier (gethostid), as 8 upper-case hex digits;
 *   getHyperVisorID  the hypervisor's UUID for this guest (/sys/hypervisor/uuid, else the
 *                    DMI product UUID), or null when the machine reports none.
 * Built by the Maven build with the machine's C compiler into target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

JNIEXPORT jstring JNICALL
Java_com_jalleria_dradera_siteid_Generate_getSiteID(JNIEnv *env, jobject self)
{
	char id[16];
	snprintf(id, sizeof id, "%08lX", (unsigned long) gethostid() & 0xffffffffUL);
	return (*env)->NewStringUTF(env, id);
}

static int read_line(const char *path, char *buf, size_t len)
{
	FILE *f = fopen(path, "r");
	if (f == NULL)
		return 0;
	if (fgets(buf, (int) len, f) == NULL) {
		fclose(f);
		return 0;
	}
	fclose(f);
	buf[strcspn(buf, "\r\n")] = '\0';
	return buf[0] != '\0';
}

JNIEXPORT jstring JNICALL
Java_com_jalleria_dradera_siteid_Generate_getHyperVisorID(JNIEnv *env, jobject self)
{
	char id[128];
	if (read_line("/sys/hypervisor/uuid", id, sizeof id)
			|| read_line("/sys/class/dmi/id/product_uuid", id, sizeof id))
		return (*env)->NewStringUTF(env, id);
	return NULL;
}
