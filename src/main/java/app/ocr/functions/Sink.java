package app.ocr.functions;

import lang.Lambda;

public interface Sink extends Lambda {
}
