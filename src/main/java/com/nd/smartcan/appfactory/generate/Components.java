/*
 * Builds, on each call to createList, a new list of 69 component descriptors made of nested
 * LinkedHashMap and ArrayList objects. Each descriptor holds a "component" map with a name and a
 * namespace, one map per platform key it supports (native-android, native-ios, react-android,
 * react-ios or local-h5), and a "type" list naming those keys, plus "library" for some. A Stack
 * serves only as a hand-off: each container is pushed, attached to its parent through a local
 * variable, read back with peek, filled with literals and popped. No fields are involved, so each
 * call's result is independent of earlier calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies its list through the IJsonListCreator interface. The class declares no fields, so every
 * instance behaves the same, and createList may be called any number of times, each call building
 * all its maps and lists from scratch.
 */
public class Components implements IJsonListCreator {
	/**
	 * Sets no state; createList reads nothing prepared here, so it may run straight after
	 * construction.
	 */
	public Components() {
		// Never true; only keeps a reference to Hack.
		if (Boolean.FALSE) {
			// Because this is a class literal, the source compiles only when that class is
			// available; Boolean.FALSE unboxes to false, so the print itself does not execute.
			System.out.println(Hack.class);
		}
	}

	// Builds the list of component descriptors.
	@Override
	public ArrayList<Object> createList() {		
		// Holds containers of mixed types, hence Object elements. Each peek below comes right
		// after its matching push, so it reads the container just created. Parents are reached
		// through the locals components and entry, never through the stack, so a forgotten pop
		// would leave the stack deeper without changing the returned data.
		Stack<Object> st = new Stack<Object>();
		// 69 is only an initial capacity. It equals the number of entry blocks below, so appending
		// them all fits without the backing array being resized; an extra block would still work,
		// with the list simply growing past 69.
		st.push(new ArrayList<Object>(69));
		// The cast is unchecked but cannot fail, since peek returns the list pushed just before.
		// This list stays at the bottom of the stack for the whole method, is never popped, and is
		// the object returned at the end.
		ArrayList<Object> components = ((ArrayList<Object>)st.peek());
	{
{
// Index 0 of the result. The entry map gets four keys, so 4 is passed as initial capacity, a
// sizing hint rather than a limit. As a LinkedHashMap it keeps insertion order, so iterating it
// yields component, the platform maps, then type, in the order of the puts below.
st.push(new LinkedHashMap<String,Object>(4));
// The entry is added to the list before any key is put; the list holds a reference to the same
// object, so the puts that follow are visible through the returned list.
components .add(st.peek());
// Declared inside this block, so the next entry block can declare its own entry without a name
// clash; the cast matches the map just pushed.
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
// Identity map with exactly two keys, name then namespace, hence capacity 2. Stack depth at this
// point is 3: the list, this entry and this child.
st.push(new LinkedHashMap<String,Object>(2));
// The key is attached before the values are filled; put stores the reference, so filling child
// afterwards still shows up under entry.
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// Names and namespaces are plain literals; no validation, trimming or lookup happens, so each
// string is stored exactly as written.
child.put("name","lottery");
child.put("namespace","com.nd.social");
// Pops the child, bringing depth back from 3 to 2 (list and entry). The closing pop after the type
// block brings it to 1, so each entry block starts and ends with only the list on the stack.
st.pop();
} {
// Platform map for native-android with a single class key, hence capacity 1; the class value is
// what varies from entry to entry.
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// The fully qualified class name is kept as a String; nothing here loads the class or checks that
// it exists, so any text passes through unchanged.
child.put("class","com.nd.android.u.tast.lottery.activity.LotteryComponent");
st.pop();
} {
// Put after native-android, so in iteration order native-android precedes native-ios even though
// the type list below names native-ios first.
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// The iOS value is a bare name without a package, unlike the Android value; the two maps are
// filled by separate puts and neither value is derived from the other.
child.put("class","LotteryComponent");
st.pop();
} {
// The type list names each platform key this entry holds; capacity 2 matches its two strings.
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
// Order is fixed by the add calls: native-ios at index 0, native-android at index 1. Every type
// list in this method that contains native-ios has it first.
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 1; same four-key shape as index 0. Each block redeclares entry and child in its own scope,
// so copying a block means changing only its literals, not its variable names.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// Namespaces differ between entries; nothing groups or sorts by them, so list order is only the
// order in which these blocks appear.
child.put("name","wallet");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.star.wallet.base.WalletComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","WalletComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 2. Its Android class shares its simple name with the one at index 58, in another package;
// both are kept, since nothing here checks for duplicate names or classes.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","vote");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.voteui.VoteComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","VoteComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 3; its namespace differs from its neighbours and its iOS value has extra leading letters
// the Android simple name lacks, both stored exactly as written.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","main_component");
child.put("namespace","com.nd.smartcan.appfactory");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.component.MainComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","APFMainComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 4, the first entry whose type list includes library. Both platform maps are still created,
// each with an empty class string, so the keys exist with empty values rather than being absent.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","muitiplephoto");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// An empty string, not null: the map still has exactly one key, and getting class returns an empty
// string instead of null.
child.put("class","");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
// Capacity 3 for three strings. library is added between the platform names, so it sits at index 1
// and native-android moves to index 2.
st.push(new ArrayList<Object>(3));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 5, the only entry with react keys. Instead of a class, each platform map carries
// build_time and npm, so its capacity is 2; its type list names react-ios and react-android and no
// native key.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","ele-channel");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(2));
// Put before react-ios, matching the native entries where the Android map also comes first.
entry.put("react-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// The L suffix is required: the literal exceeds Integer.MAX_VALUE (2147483647), so it is boxed as
// a Long, and casting the stored value to Integer would throw ClassCastException.
child.put("build_time",1494832354662L);
// The escaped quotes become part of the stored text: the value holds a quoted package name, a
// colon and a quoted version, one key-value pair in JSON form rather than a bare name.
child.put("npm","\"@sdp.nd/el-channel-rn\":\"0.4.6\"");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(2));
entry.put("react-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// Same build_time and npm values as the react-android map, written by separate put calls into a
// separate map, so editing one literal does not change the other.
child.put("build_time",1494832354662L);
child.put("npm","\"@sdp.nd/el-channel-rn\":\"0.4.6\"");
st.pop();
} {
// Capacity 2 for two strings, react-ios first, in the same iOS-then-Android order as the native
// type lists.
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("react-ios");
child .add("react-android");
st.pop();
}st.pop();
}{
// Index 6; an ordinary native entry. Its capacity of 4 counts component, native-android,
// native-ios and type.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","collection");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.module_collections.CollectionsComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","CollectionComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 7. Name and namespace go into the component map exactly as typed, hyphen included; no name
// is normalized anywhere in this method.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearning-act");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.ele.act.EleActComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearnActComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 8. The iOS value here is lower case with underscores rather than a class-style name; the
// code stores whatever text it is given.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","socialschedule");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.syllabus.SyllabusComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","nd_kcb_ios");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 9. The namespace is used only as a string in the component map; no key is built by joining
// name and namespace.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","pblcomponent");
child.put("namespace","com.nd.pbl");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.pbl.pblcomponent.base.LifeComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","pbl_component");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 10; the same put order as the other native entries: component, native-android, native-ios,
// type.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","payment");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.ndpayment.NdPaymentComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","NDPaymentComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 11. The Android class here lies under the namespace string, but nothing requires that, as
// index 12 shows.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","video");
child.put("namespace","com.nd.hy.android.video");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.video.player.VideoPlayerComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearnVideoComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 12. The Android class lies outside the namespace string and the iOS value follows neither
// the name nor the Android class; each value is an independent literal.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearning");
child.put("namespace","com.nd.hy");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.module.mutual.MutualComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ELMUCComplexTab");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 13; it shares its namespace with index 9. Entries with equal namespaces need not be
// adjacent, since order follows the blocks, not any grouping.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","pblrankinglist");
child.put("namespace","com.nd.pbl");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.ranking.RankingComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","PBL_RankingList");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 14; an ordinary native entry whose iOS value equals the Android simple name. Even when
// they match, the two strings come from separate literals.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","crush");
child.put("namespace","com.nd.social.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.social.crush.CrushComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","CrushComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 15; a native entry like its neighbours. The type list alone records which platform maps
// exist, here the two native ones.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","jssdk");
child.put("namespace","com.nd.sdp.appfactory");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","APFJavascriptSDKComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 16; another two-platform entry whose four keys are put in the usual order, so its map
// iterates like index 0.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","lbs");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.social.lbs.component.LbsCompontent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","LBSComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 17 and the first entry with capacity 3: an iOS-only library with component, native-ios and
// type but no native-android key. Seven entries in the list share this shape.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","mui-hybridwebcontroller");
child.put("namespace","com.nd.social");
st.pop();
} {
// The only platform map here, with an empty class. Unlike index 4 there is no native-android map
// at all, so getting that key from this entry returns null.
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
// Two strings, native-ios then library; this type list does not name native-android, matching the
// absent key.
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 18; back to the four-key native shape after the iOS-only entry before it.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","qr-code");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.qrcode.module.QRCodeComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","QRCodeComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 19. Entry blocks are plain nested scopes with no loop or helper, so adding an entry means
// adding a block where it should appear in the list and raising the list capacity to keep it
// exact.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","appbox");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","AppBoxComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 20. The component name mixes upper and lower case; keys and values are case-sensitive
// strings stored without change.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","socialShare");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.socialshare.config.ShareComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","SocialShareComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 21. Its iOS value is written with underscores and a lower-case start; like the other
// values it is copied in as is.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","exam-center");
child.put("namespace","com.nd.elearning");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","elearn_assessmentComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 22; a native entry whose Android and iOS values share the simple class name.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","notice");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.social.component.notice.NoticeComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","NoticeComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 23. The iOS value is a different word from the component name, so no mapping from name to
// class can be worked out from other values; each is read from its own literal.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","weibo");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.weibo.WeiboComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","MicroBlogComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 24, built like index 4: library in a three-string type list and empty class strings on
// both platforms.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","audiorecordingview");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(3));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 25; a two-platform entry. Platform maps are created fresh in each block, so no map object
// is shared between entries and changing one entry's map cannot affect another's.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearn-enroll");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.enroll.EnrollComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearnEnroll2Component");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 26. Component names are not keys of the list; the list is indexed by position, so finding
// this entry by name means scanning it.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","flower");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.flower.FlowerComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","SendFlowerComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 27; a two-platform entry with a namespace of its own. Namespace values are never compared
// or split here.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","ele-fine");
child.put("namespace","com.nd.sdp.component.fine");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.module.fine.RecommendComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearnFineRecommond2Component");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 28; an ordinary native entry. Underscores in the name are kept as typed.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","uc_component");
child.put("namespace","com.nd.sdp");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.uc.UcComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","UCComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 29. Its four puts run in the same fixed order as in the other native entries, so iterating
// this map yields component, native-android, native-ios, type.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","news");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.social.component.news.NewsComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","NewsComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 30; the Android simple name and the iOS value differ, and both are stored as given.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","appsetting");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.setting.guide.SettingComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","AppSettingComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 31; a two-platform entry with a long Android class string. The map still holds one key
// however long the value is.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearning-coin-certificate");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","elearn_couponComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 32, the third entry shaped like index 4: both class values empty and library between the
// platform names in the type list.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","imagepicker");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(3));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 33; a two-platform entry. Its capacity of 4 again matches the four keys put into it.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","cloudalbum");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.module_cloudalbum.CloudalbumComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","CloudPhotoAlbumComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 34; the Android and iOS values share the simple class name.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","redenvelope");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.module_redenvelope.RedEnvelopeComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","RedEnvelopeComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 35. A long Android class string with a nested package path; it is stored under class
// unchanged.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","train");
child.put("namespace","com.nd.elearning");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","elearn_traincertComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 36. Component name and both class values are unrelated words; the structure puts no
// constraint linking them.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","greenhandguide");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.guide.GuideComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","GreenHandGuideComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 37; a two-platform entry. It lands at this position only because the blocks run top to
// bottom.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","open-courses");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.opencourses.OpenCoursesComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ELearnOpenCourse2Component");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 38, the second iOS-only library entry: capacity 3, a native-ios map with an empty class,
// and no native-android key.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","mui-segmentedviewcontroller");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 39; the iOS value starts with a lower-case letter and is stored as written.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","nd-inviting-component");
child.put("namespace","com.nd.sdp.inviting");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.inviting.InvitingComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","invitingComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 40; a two-platform entry. Nothing afterwards checks that an entry is complete, so a block
// without its type sub-block would yield a three-key map with no type list.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearning-course");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.course.CourseComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearnCourse2Component");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 41. Its iOS value is an upper-case form of the name with a suffix; nothing derives one
// from the other.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","cscom");
child.put("namespace","com.nd.sdp.library");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.cs.CsComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","CSComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 42. The iOS value does not end in Component, so class values follow no suffix rule in this
// code.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearning-configs");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.configs.ConfigsComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearningConfigManager");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 43, the only local-h5 entry and one of the capacity-3 maps: component, a local-h5 map of
// four keys, and a one-string type list. No native or react key is present.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","model-app");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(4));
// Capacity 4 for build_time, host, npm and version, put in that order.
entry.put("local-h5",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
// The same long literal as at index 5, again boxed as a Long.
child.put("build_time",1494832354662L);
// The host path ends with a segment equal to build_time followed by one more segment; both are
// separate literals, so changing build_time does not update this path.
child.put("host","http://cs.packages.example/v0.1/static/release_package_repository/cdtst/android/product/com.nd.sdp.component/model-app/local-h5/1494832354662/test");
// Holds a quoted key-value pair like the react npm values; the version inside it equals the
// separate version key.
child.put("npm","\"@sdp.nd/model-h5\":\"1.39.5\"");
// Stored as a String, not a number, so any comparison of versions has to parse it.
child.put("version","1.39.5");
st.pop();
} {
// Capacity 1: local-h5 is the only string, the one type list without a native or react key.
st.push(new ArrayList<Object>(1));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("local-h5");
st.pop();
}st.pop();
}{
// Index 44, the third iOS-only library entry, built exactly like index 17.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","mui-pullrefreshview");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 45, the fourth iOS-only library entry. Its namespace differs from the three before, so the
// shape of an entry does not follow its namespace.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","inputpanel");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 46; an ordinary two-platform entry with non-empty classes on both sides.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","playingreward");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.playingreward.RewardComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","PlayingRewardComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 47, the fourth library entry with both platforms and the only one of those four with
// non-empty class values; library in the type list does not require empty classes.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","aggregationsearchcomponent");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","AggregateSearchComponent");
st.pop();
} {
// Three strings in the same order as the other dual-platform library entries: native-ios, library,
// native-android.
st.push(new ArrayList<Object>(3));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 48; the iOS value is an unrelated word to the name, stored as given.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","photomeet");
child.put("namespace","com.nd.sdp");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.photomeet.PhotoMeetComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","MeetYouComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 49; the iOS value mixes underscores and capitals, and is copied in as is.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","elearning-exam-player");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.ele.android.exp.main.ExamPlayerComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","Elearning_EXPComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 50, the fifth iOS-only library entry, again with capacity 3.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","mui-videocontroller");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 51; a two-platform entry whose iOS value shares no words with the name.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","crashreport");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.component.crashreport.library.component.CrashReportComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","QMComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 52, the sixth iOS-only library entry.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","mui-imagecropper");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 53; it shares its namespace with index 12 yet sits far from it in the list.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","e-exam");
child.put("namespace","com.nd.hy");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.ele.exam.ExamComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","elearn_examComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 54; the Android and iOS values share the simple class name.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","forum");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.forum.ForumComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ForumComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 55. The Android simple class name is just Component and the iOS value starts lower case;
// both are stored as written.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","nd-bbm-component");
child.put("namespace","com.nd.sdp.component.bbm");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.module.bbm.config.Component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","bbmComIn");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 56; an ordinary two-platform entry.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","netdisk");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.sdp.netdisk.NetdiskComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","YunPanComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 57; the iOS value has extra leading capitals the Android simple name lacks.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","emotionmall");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.module_emotionmall.EmotionMallComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","MUIExpressionMallComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 58. Its Android simple name repeats the one at index 2 in another package; both entries
// coexist in the list.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","ndvote");
child.put("namespace","com.nd.social.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.ndvote.VoteComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","NDVoteComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 59; a long component name, kept with its hyphens.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","ele-compulsory-learning-business");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.elearning.compulsorynew.CompulsoryComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ElearnN_forceComponment");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 60. The Android class is an empty string while the type list has no library string, so an
// empty class value does not by itself go with library here.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","common_skin_component");
child.put("namespace","com.nd.sdp");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","CommonSkinComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 61, the seventh and last iOS-only library entry.
st.push(new LinkedHashMap<String,Object>(3));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","mui-cordovadeviceapi");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("library");
st.pop();
}st.pop();
}{
// Index 62; an ordinary two-platform entry.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","data_analysis_component");
child.put("namespace","com.nd.sdp");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","DAComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 63; a two-letter name, stored as given.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","im");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.module_im.appFactoryComponent.IMComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","IMSComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 64; the iOS value uses underscores and is copied in unchanged.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","ele-my-study");
child.put("namespace","com.nd.sdp.component");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","Elearn_my_studyComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 65; the Android simple name and the iOS value differ.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","activity");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.sdf.activityui.ActiveComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","ActivityComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 66; the two platforms share the simple class name.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","backpack");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.backpacksystem.activity.BackpackComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","BackpackComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 67; the Android simple name and the iOS value differ.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","socialshop");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.android.store.StoreComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","SocialShopComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}{
// Index 68, the last entry; after its closing pop the stack again holds only the list, now with 69
// entries, filling the capacity set at the start.
st.push(new LinkedHashMap<String,Object>(4));
components .add(st.peek());
Map<String,Object> entry = ((Map<String,Object>)st.peek());
{
st.push(new LinkedHashMap<String,Object>(2));
entry.put("component",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("name","birthdaywishes");
child.put("namespace","com.nd.social");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-android",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","com.nd.module_birthdaywishes.component.BirthdayWishesComponent");
st.pop();
} {
st.push(new LinkedHashMap<String,Object>(1));
entry.put("native-ios",st.peek());
Map<String,Object> child = ((Map<String,Object>)st.peek());
child.put("class","BirthdayWishesComponent");
st.pop();
} {
st.push(new ArrayList<Object>(2));
entry.put("type",st.peek());
ArrayList<Object> child = ((ArrayList<Object>)st.peek());
child .add("native-ios");
child .add("native-android");
st.pop();
}st.pop();
}
	}
		// Returns the same list object the stack still holds. The caller gets mutable collections,
		// but each call builds new ones, so changes made by a caller do not reach later results.
		return (ArrayList<Object>) components;
	}
}
