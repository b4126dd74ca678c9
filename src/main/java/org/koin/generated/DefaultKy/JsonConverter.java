/*
 * Produces JSON text for a fixed list of ConfigModel subclasses, and a map of a ConfigModel's JSON
 * fields. toJson uses an instanceof chain to choose the Companion serializer of the model's class.
 * It passes that serializer and the model to the object from GsonConfig.json(), and tries
 * GsonConfig.gson() next only when that gives no text. Each miss is logged under the PARSER tag.
 * toMap runs the same two attempts with the ConfigModel base serializer, parses the text back with
 * the same two objects in the same order, and removes the "type" key. Both methods are static,
 * keep no state and catch every Throwable raised inside their serialize and parse calls.
 */
package org.koin.generated.DefaultKy;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Declared abstract, so it cannot be instantiated with new; its two members are static and callers
 * use them through the class name.
 */
public abstract class JsonConverter {
   // Serializes the model with the Kotlin serializer of its concrete type, falling back to Gson; empty when both fail.
   public static String toJson(ConfigModel model) {
      // Holds the text of the current attempt. Both attempts in a branch write to it, and a null
      // value after the first attempt is the signal to try the second.
      String result;
      // Branches are tested from top to bottom and only the first match runs, so a model that is
      // an instance of two listed classes uses the earlier class's serializer. Every branch has
      // the same shape: first attempt, log on a miss, return on a hit, then second attempt, log,
      // return. A branch that gets no text falls through to the empty-string return at the end.
      if (model instanceof ButtonShowEvent) {
         Object kotlinResult;
         try {
            // GsonConfig.json() is called again for each attempt; this class keeps no serializer
            // in a field.
            vo.a_2 json = GsonConfig.json();
            json.a();
            // The serializer comes from ButtonShowEvent's Companion, while model is still typed as
            // ConfigModel. Result.b wraps the value so the success path and the catch path share
            // one variable.
            kotlinResult = Result.b(json.d(ButtonShowEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            // Any Throwable from the lookup, json.a() or json.d is caught and stored via
            // ResultKt.createFailure. Serializer errors therefore never leave toJson and only show
            // up in the log line below.
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         // The cast to String runs only when Result.g is false. When Result.g is true, result
         // becomes null, and that null is what sends control on to the second attempt.
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         // Logs in two cases: Result.g is true, or the value itself was null. The message holds
         // the class, the model's toString and whatever Result.e returns as the cause.
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonShowEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         // Returning here means the GsonConfig.gson() attempt is skipped once the first attempt
         // gave text. For a model both can handle, the output always comes from the first one.
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // The second attempt gets the whole model with no per-type serializer, so it does not
            // depend on the Companion lookup used above.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         // Applies the same rule as the first attempt: the value counts only when Result.g is
         // false, and null otherwise.
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + ButtonShowEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         // If this is also null, control leaves the if chain and reaches the empty-string return.
         // No exception is raised to the caller.
         if (result != null) {
            return result;
         }
      } else if (model instanceof ButtonClickEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // Worked example: a ButtonClickEvent whose json.d call throws, but which x turns into
            // text. That gives one PARSER log line, for the first attempt, and the method returns
            // the text from x.
            kotlinResult = Result.b(json.d(ButtonClickEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         // A null value here, even without a caught Throwable, still falls through to the second
         // attempt.
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonClickEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // The second attempt is reached only when result is null, so at most one log line
            // comes from each attempt.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + ButtonClickEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof SerializedTypeC) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // SerializedTypeC takes the same two steps. If both give null, two PARSER log lines
            // are written and the method returns "".
            kotlinResult = Result.b(json.d(SerializedTypeC.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + SerializedTypeC.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // The fallback call does not know the concrete type and receives the model exactly as
            // passed in.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + SerializedTypeC.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof OtherAuthEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // OtherAuthEvent branch. A successful first attempt returns at once and writes no log.
            kotlinResult = Result.b(json.d(OtherAuthEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + OtherAuthEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Reached only after the OtherAuthEvent first attempt was logged as a miss.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + OtherAuthEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof ButtonBlocked) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // ButtonBlocked uses its own Companion serializer. No serializer is shared between
            // branches.
            kotlinResult = Result.b(json.d(ButtonBlocked.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonBlocked.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // A Throwable here is caught the same way, so a ButtonBlocked that fails both attempts
            // still ends in "" and not in an exception.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + ButtonBlocked.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof ErrorEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // ErrorEvent branch. The message logged on a miss names ErrorEvent.class, not the
            // runtime class, which matters only if a subclass reaches this branch.
            kotlinResult = Result.b(json.d(ErrorEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + ErrorEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // ErrorEvent fallback. Its result is checked with the same Result.g-or-null test as
            // the first attempt.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + ErrorEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof SerializedTypeG) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // SerializedTypeG branch follows the same order: the Companion serializer first, then
            // the fallback.
            kotlinResult = Result.b(json.d(SerializedTypeG.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + SerializedTypeG.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for SerializedTypeG.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + SerializedTypeG.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof SerializedTypeH) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // SerializedTypeH branch.
            kotlinResult = Result.b(json.d(SerializedTypeH.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + SerializedTypeH.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for SerializedTypeH. A null from both attempts makes the method return "".
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + SerializedTypeH.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof SerializedTypeI) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // SerializedTypeI branch.
            kotlinResult = Result.b(json.d(SerializedTypeI.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + SerializedTypeI.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for SerializedTypeI.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + SerializedTypeI.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof SerializedTypeJ) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // SerializedTypeJ branch.
            kotlinResult = Result.b(json.d(SerializedTypeJ.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + SerializedTypeJ.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for SerializedTypeJ.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + SerializedTypeJ.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof HotKeyEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // HotKeyEvent branch. The serializer comes from HotKeyEvent.Companion.
            kotlinResult = Result.b(json.d(HotKeyEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + HotKeyEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for HotKeyEvent.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + HotKeyEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof UserInfoEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // UserInfoEvent branch. Its log text includes the model's toString, so every field
            // that toString prints ends up in the PARSER log on a miss.
            kotlinResult = Result.b(json.d(UserInfoEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + UserInfoEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for UserInfoEvent. A miss here also writes the model's toString to the log.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + UserInfoEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof PopupEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // PopupEvent branch. Because the chain stops at the first match, PopupEvent is tested
            // before PopupErrorEvent.
            kotlinResult = Result.b(json.d(PopupEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + PopupEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for PopupEvent.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + PopupEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof PopupErrorEvent) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // PopupErrorEvent branch. It is reached only when the model is not an instance of any
            // class tested earlier in the chain.
            kotlinResult = Result.b(json.d(PopupErrorEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + PopupErrorEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for PopupErrorEvent.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + PopupErrorEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof OpenWebViewForAuth) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // OpenWebViewForAuth branch.
            kotlinResult = Result.b(json.d(OpenWebViewForAuth.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + OpenWebViewForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for OpenWebViewForAuth.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + OpenWebViewForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof AdaptiveEventModel) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // AdaptiveEventModel branch.
            kotlinResult = Result.b(json.d(AdaptiveEventModel.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + AdaptiveEventModel.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for AdaptiveEventModel.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + AdaptiveEventModel.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof NativeWebViewForAuth) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // NativeWebViewForAuth branch. It is tested before NativeWebViewErrorForAuth and
            // WebViewErrorForAuth.
            kotlinResult = Result.b(json.d(NativeWebViewForAuth.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + NativeWebViewForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for NativeWebViewForAuth.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + NativeWebViewForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof NativeWebViewErrorForAuth) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // NativeWebViewErrorForAuth branch.
            kotlinResult = Result.b(json.d(NativeWebViewErrorForAuth.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + NativeWebViewErrorForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for NativeWebViewErrorForAuth.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + NativeWebViewErrorForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof WebViewErrorForAuth) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // WebViewErrorForAuth branch.
            kotlinResult = Result.b(json.d(WebViewErrorForAuth.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + WebViewErrorForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for WebViewErrorForAuth.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + WebViewErrorForAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else if (model instanceof LogUIDAuth) {
         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // LogUIDAuth branch. This is the last named class before the final else.
            kotlinResult = Result.b(json.d(LogUIDAuth.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + LogUIDAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for LogUIDAuth.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + LogUIDAuth.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      } else {
         // A model that matches none of the listed classes throws NoWhenBranchMatchedException
         // here. This includes a null model, since instanceof is false for null. The throw sits
         // outside any try, so it reaches the caller without being logged.
         if (!(model instanceof ElkCustomEvent)) {
            throw new NoWhenBranchMatchedException();
         }

         Object kotlinResult;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            // ElkCustomEvent is handled inside the else, after the type check above, and follows
            // the same two steps as the other branches.
            kotlinResult = Result.b(json.d(ElkCustomEvent.Companion.serializer(), model));
         } catch (Throwable e) {
            kotlinResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(kotlinResult) ? null : kotlinResult);
         if (Result.g(kotlinResult) || result == null) {
            Throwable cause = Result.e(kotlinResult);
            DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + ElkCustomEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
         Object gsonResult;
         try {
            // Fallback for ElkCustomEvent. Both misses lead to the empty-string return below.
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         result = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || result == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + ElkCustomEvent.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         if (result != null) {
            return result;
         }
      }

      // Reached only when the matched branch got null from both attempts. For example, a
      // PopupEvent that both attempts fail on returns "" after two log lines, so the caller gets
      // "" and never null.
      return "";
   }

   // Serializes the model, parses the JSON back into a map and drops its "type" entry.
   public static Map toMap(ConfigModel model) {
      // Unlike toJson, one serializer covers every subclass: ConfigModel.Companion.serializer() is
      // used whatever the model's runtime class. There is no instanceof chain, so this step never
      // throws NoWhenBranchMatchedException.
      Object kotlinResult;
      try {
         vo.a_2 json = GsonConfig.json();
         json.a();
         kotlinResult = Result.b(json.d(ConfigModel.Companion.serializer(), model));
      } catch (Throwable e) {
         kotlinResult = Result.b(ResultKt.createFailure(e));
      }
      // The only value the final cast reads. It stays null unless one of the two parse attempts
      // below produces a value.
      Object mapObject = null;
      String jsonText = (String) (Result.g(kotlinResult) ? null : kotlinResult);
      if (Result.g(kotlinResult) || jsonText == null) {
         Throwable cause = Result.e(kotlinResult);
         DiLogger.log("PARSER", "Kotlin serializer couldn't serialize " + ConfigModel.class + " - " + model + " \nCause: " + cause, false, 12);
      }
      // The GsonConfig.gson() attempt runs only when the first attempt left jsonText null. A
      // successful first attempt skips this whole block.
      if (jsonText == null) {
         Object gsonResult;
         try {
            gsonResult = Result.b(GsonConfig.gson().x(model));
         } catch (Throwable e) {
            gsonResult = Result.b(ResultKt.createFailure(e));
         }
         jsonText = (String) (Result.g(gsonResult) ? null : gsonResult);
         if (Result.g(gsonResult) || jsonText == null) {
            Throwable cause = Result.e(gsonResult);
            DiLogger.log("PARSER", "Gson couldn't serialize " + ConfigModel.class + " - " + model + " \nCause: " + cause, false, 12);
         }
         // When both attempts miss, jsonText is set to "", so the parse steps below always receive
         // a non-null String.
         if (jsonText == null) {
            jsonText = "";
         }
      }

      Object parsed;
      // The same kotlin.text.e0_2.x0 check also guards the second parse at the block below. Text
      // for which it returns true skips both parses and ends at the fallback map.
      if (kotlin.text.e0_2.x0(jsonText)) {
         parsed = null;
      } else {
         Object kotlinMap;
         try {
            vo.a_2 json = GsonConfig.json();
            json.a();
            uo.x2_2 entrySerializer;
            // The map serializer is built by ro.a_2.u from a uo.c1_2 whose two constructor
            // arguments are the same uo.x2_2.a instance. json.e then reads jsonText with it,
            // inside the same catch-all wrapper as the serialize calls.
            kotlinMap = Result.b(json.e(ro.a_2.u(new uo.c1_2(entrySerializer = uo.x2_2.a, entrySerializer)), jsonText));
         } catch (Throwable e) {
            kotlinMap = Result.b(ResultKt.createFailure(e));
         }
         // parsed takes the Result value only when Result.g is false, and stays null otherwise.
         if (Result.g(kotlinMap)) {
            parsed = null;
         } else {
            parsed = kotlinMap;
         }
         // Logs the miss with the text that failed to parse, not the model. This makes the message
         // differ from the serialize logs above.
         if (Result.g(kotlinMap) || parsed == null) {
            Throwable cause = Result.e(kotlinMap);
            DiLogger.log("PARSER", "Kotlin serializer couldn't deserialize " + Map.class + " - " + jsonText + " \nCause: " + cause, false, 12);
         }
      }

      // The second parse runs only when the first produced nothing and the text passes the same x0
      // check. A successful first parse means the GsonConfig.gson() object is never asked to
      // parse.
      if (parsed == null) {
         if (!kotlin.text.e0_2.x0(jsonText)) {
            Object gsonMap;
            try {
               // The target passed to n is the raw Map.class, so no key or value types are given
               // for this parse.
               gsonMap = Result.b(GsonConfig.gson().n(jsonText, Map.class));
            } catch (Throwable e) {
               gsonMap = Result.b(ResultKt.createFailure(e));
            }
            // mapObject is set only when Result.g is false. Otherwise it keeps its initial null.
            if (!Result.g(gsonMap)) {
               mapObject = gsonMap;
            }
            if (Result.g(gsonMap) || mapObject == null) {
               Throwable cause = Result.e(gsonMap);
               DiLogger.log("PARSER", "Gson couldn't deserialize " + Map.class + " - " + jsonText + " \nCause: " + cause, false, 12);
            }
         }
      } else {
         // The first parse's value is used as it is, with no second attempt.
         mapObject = parsed;
      }

      // Unchecked cast to a raw Map. Under the Java cast rules, a non-null value that is not a Map
      // would throw ClassCastException here, outside any try.
      Map map = (Map) mapObject;
      if (map != null) {
         // Removes "type" in place from the parsed map, so the caller gets every other top-level
         // key. If the key is absent, the call changes nothing.
         map.remove("type");
      } else {
         // When neither parse gave a map, the removal is skipped and the value from
         // kotlin.collections.r0_2.j() is returned instead.
         map = kotlin.collections.r0_2.j();
      }
      return map;
   }
}
