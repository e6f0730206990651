// Back-end stand-in: the calls of the hb part (houseBabyApi, jobs 69-92).
package standin.server;

final class HbCalls implements Portal.Part {
}
